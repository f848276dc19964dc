package com.renrelor.network;

/**
 * Told how far a download has come, after each read of its body.
 */
public interface ProgressRequest {

	void statusCallback(Progress progress);

	/** Bytes read so far out of the expected total (negative when unknown). */
	class Progress {
		/**
		 * current is not capped at total.
		 */
		private final long total;
		private long current;

		public Progress(long total) {
			this.total = total;
		}

		/**
		 * Overloads for long and int read counts.
		 */
		public void add(long count) {
			current += count;
		}

		public void add(int count) {
			current += count;
		}

		public long getCurrent() {
			return current;
		}

		public long getTotal() {
			return total;
		}
	}
}

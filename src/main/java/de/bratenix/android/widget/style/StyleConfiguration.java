package de.bratenix.android.widget.style;

/**
 * How long a styled message stays on screen; DEFAULT is three seconds.
 */
public class StyleConfiguration {

	public static final StyleConfiguration DEFAULT = new StyleConfiguration(3000);

	/**
	 * Not checked: zero or a negative duration is kept as given.
	 */
	final int durationInMilliseconds;

	public StyleConfiguration(int durationInMilliseconds) {
		this.durationInMilliseconds = durationInMilliseconds;
	}

	@Override
	public String toString() {
		return "StyleConfiguration{durationInMilliseconds=" + durationInMilliseconds + "}";
	}
}

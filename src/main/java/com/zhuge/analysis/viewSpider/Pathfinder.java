package com.zhuge.analysis.viewSpider;

/** Finds views by a path of elements; EditProtocol keeps lists of them. */
public class Pathfinder {

	/** One step of a view path. */
	public static class PathElement {
	}
}

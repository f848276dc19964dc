// Stands in for Mob SMSSDK's EventHandler: told the result of each SMS request.
package cn.smssdk;

public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}

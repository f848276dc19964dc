package com.pelneria.yida.myactivitys;

/**
 * Controller of the registration rule page; it is made with the page it belongs to.
 */
class RuleController {
	/**
	 * Set once by the constructor and never replaced.
	 */
	final RegisterRuleActivity activity;

	RuleController(RegisterRuleActivity activity) {
		this.activity = activity;
	}
}

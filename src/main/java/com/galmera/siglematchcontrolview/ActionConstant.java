/*
 * Shared integer and default constants: action codes, direction values, record-step values, and
 * zero or empty model defaults.
 */
package com.galmera.siglematchcontrolview;

public interface ActionConstant {
	int ADDACTION = 1;
	int DELACTION = 3;
	int EDITACTION = 2;
	int CUTACTION = 15;
	int COPYACTION = 14;
	int FLIPACTION = 5;
	int FORWORDACTION = 10;
	int RESETACTION = 6;
	/**
	 * Values overlap across groups: UPACTION equals ADDACTION, DOWNACTION equals RECORDPRE, and
	 * several are 0.
	 */
	int DOWNACTION = -1;
	int UPACTION = 1;
	int SINKACTION = 11;
	int TONEXTACTION = 13;
	int TOPREACTION = 12;
	int UORDACTION = 4;
	int DEFAULTACTION = 0;
	String DEFAULTSTRING = "";
	int DEFAULTINT = 0;
	float DEFAULTFLOAT = 0.0f;
	int RECORDPRE = -1;
	int RECORDNO = 0;
	int RECORDNEXT = 1;

}

/*
 * Empty serializable type with no fields; declares serialVersionUID as 1.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class RelatedSigleModel implements Serializable{
	private static final long serialVersionUID = 1L;
}

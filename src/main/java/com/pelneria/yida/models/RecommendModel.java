/*
 * Empty serializable type with no fields, so instances carry no state.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class RecommendModel implements Serializable{
}

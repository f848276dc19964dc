/*
 * Declares no fields or methods, so it carries nothing beyond its type.
 */
package com.pelneria.yida.models;

public class EmptyModel {
}

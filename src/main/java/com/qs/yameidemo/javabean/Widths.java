/*
 * Empty class with no fields or methods; it carries no state.
 */
package com.qs.yameidemo.javabean;

public class Widths
{
}

/*
 * Subclasses the support library FileProvider with no added behaviour.
 */
package com.niit.engagement.utils;

import android.support.v4.content.FileProvider;

public class GenericProvider extends FileProvider {
}

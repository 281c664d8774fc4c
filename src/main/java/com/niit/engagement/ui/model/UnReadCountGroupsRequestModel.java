/*
 * A class with no fields, so Gson writes an instance as an empty JSON object.
 */
package com.niit.engagement.ui.model;

public class UnReadCountGroupsRequestModel {
}

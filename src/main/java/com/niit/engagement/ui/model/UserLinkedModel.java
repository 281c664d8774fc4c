package com.niit.engagement.ui.model;

/**
 * One student id linked to the e-mail address asked for. The caller only counts the entries.
 */
public class UserLinkedModel {
}

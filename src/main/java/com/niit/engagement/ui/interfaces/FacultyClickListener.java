package com.niit.engagement.ui.interfaces;

/**
 * Callback for faculty selection that passes a faculty code, not a row position.
 */
public interface FacultyClickListener {
    /**
     * it'll open the selected faculty according to facultyCode.
     * @param facultyCode faculty user ID according to Applozic
     */
    void onItemClick(String facultyCode);
}

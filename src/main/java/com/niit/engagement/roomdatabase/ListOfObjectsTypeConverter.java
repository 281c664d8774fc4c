/*
 * Converts List<FacultyDataModel> columns to and from JSON text with one shared Gson instance so
 * Room can store them.
 */
package com.niit.engagement.roomdatabase;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.niit.engagement.ui.model.FacultyDataModel;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListOfObjectsTypeConverter {

    static Gson gson = new Gson();

    private ListOfObjectsTypeConverter(){}

    @TypeConverter
    public static List<FacultyDataModel> stringToFacultyList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<FacultyDataModel>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String facultyListToString(List<FacultyDataModel> facultyList) {
        return gson.toJson(facultyList);
    }
}

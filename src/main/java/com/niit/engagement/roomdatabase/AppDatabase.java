/*
 * Defines the Room database that holds course, schedule, web-view URL, e-book, exception-log,
 * global-resource and reading-time tables, and exposes the two DAOs that work on them. One shared
 * instance is handed out through getAppDatabase. Columns of type List<FacultyDataModel> are stored
 * as JSON through ListOfObjectsTypeConverter.
 */
package com.niit.engagement.roomdatabase;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import com.niit.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.downloadutils.MyDownloadDao;
import com.niit.engagement.ui.model.AlliedServicesWebViewWeeklyData;
import com.niit.engagement.ui.model.ApplogicDataModel;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engagement.ui.model.GlobalResourceModel;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.model.StartLearningWebViewWeeklyData;

/**
 * Database should always be created as a singleton, as it's
 * reasonably expensive
 */
@Database(entities = {MyCoursesModel.class, ScheduleActivitiesModel.class, ApplogicDataModel.class, QuizWebViewWeeklyData.class, AlliedServicesWebViewWeeklyData.class, StartLearningWebViewWeeklyData.class, EBookResponseModel.class, ExceptionLogRequestModel.class, GlobalResourceModel.class, BookTrackTime.class}, exportSchema = false, version = 25)
@TypeConverters(ListOfObjectsTypeConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ScheduleActivitiesDAO getScheduleActivitiesDAO();
    public abstract MyDownloadDao getMyDownloadDao();

    // Created lazily by getAppDatabase and kept for the life of the process.
    private static AppDatabase appDatabase;


    // Synchronization stops two threads from building separate instances on first use. The
    // application context is used so the singleton does not keep an Activity alive. When the
    // stored schema version differs from 25 and no migration is supplied,
    // fallbackToDestructiveMigration drops and recreates every table, losing cached data.
    // allowMainThreadQueries lets the DAO methods that do not return LiveData run on the UI thread
    // without Room throwing.
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (null == appDatabase) {
            appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "niit_engagement_database")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }
        return appDatabase;
    }

}

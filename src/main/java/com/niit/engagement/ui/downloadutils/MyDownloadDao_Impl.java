/*
 * Keeps download records for e-books in the EBookResponseModel table through Room, and implements
 * MyDownloadDao for them. Writes go through one insertion adapter and six reusable delete or
 * update statements built in the constructor. Each write opens a transaction, binds its arguments
 * by position, executes, marks the transaction successful, then ends it and hands the statement
 * back. Reads bind a pooled RoomSQLiteQuery and copy every cursor row, column by column, into a
 * new EBookResponseModel. Four reads return LiveData that runs again whenever the table is
 * invalidated, so every write here reaches those observers; the other reads return one result and
 * release their query at once.
 */
package com.niit.engagement.ui.downloadutils;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Silences the unchecked warnings caused by calling insert on the adapter field, which is declared
 * with a raw EntityInsertionAdapter type.
 */
@SuppressWarnings("unchecked")
public class MyDownloadDao_Impl implements MyDownloadDao {
  /**
   * Database that every statement, query and transaction in this class runs against; its
   * invalidation tracker is also what tells the LiveData queries below to refresh.
   */
  private final RoomDatabase __db;

  /**
   * Declared raw but built as an EntityInsertionAdapter<EBookResponseModel> in the constructor; it
   * writes all 25 columns of one model per row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEBookResponseModel;

  /**
   * Deletes every row for one regCode and semCode pair; it is borrowed with acquire and returned
   * with release in deleteCourseEbooks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCourseEbooks;

  /**
   * Deletes every row in the table without any condition; used only by deleteAllEbooks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEbooks;

  /**
   * Sets downloadedSize on the rows that match all four keys (regCode, semCode, bookId, itemCode);
   * used by updateDownloadedSize.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadedSize;

  /**
   * Moves every row from one downloadStatus value to another in bulk, regardless of course or
   * book; used by updateStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Sets downloadStatus on the rows that match the same four keys as the other per-book updates;
   * used by updateDownloadStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  /**
   * Sets downloadProgress on the rows that match the four keys; used by updateDownloadProgress.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadProgress;

  /**
   * Creates the adapter and the six shared statements but compiles no SQL. A statement is compiled
   * from its createQuery text only when it is first acquired, so building this object performs no
   * database work.
   */
  public MyDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each call to insert binds a model into the statement below and executes it once, so
    // inserting a list repeats bind and execute for every element.
    this.__insertionAdapterOfEBookResponseModel = new EntityInsertionAdapter<EBookResponseModel>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 25 placeholders must stay in the same order as the bind
        // positions below. Adding a column means adding a placeholder and a matching bind call, or
        // every later value lands in the wrong column. INSERT OR REPLACE means a row that clashes
        // with an existing row on a primary key or unique constraint replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `EBookResponseModel`(`filePath`,`insertionOrder`,`downloadUrl`,`totalSize`,`downloadedSize`,`timeStamp`,`storedPath`,`downloadStatus`,`userId`,`contentLength`,`distributionId`,`organizationId`,`studentId`,`deviceId`,`regCode`,`downloadProgress`,`sizeBytes`,`itemCode`,`bookId`,`bookTitle`,`semCode`,`sourceCode`,`bookType`,`bookVisible`,`downloadedPDFFilePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EBookResponseModel value) {
        // Every String column is checked for null first, because the framework statement's
        // bindString rejects a null value. Null is stored as SQL NULL instead.
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        // insertionOrder comes from a primitive getter, so it has no null case and is bound as an
        // integer.
        stmt.bindLong(2, value.getInsertionOrder());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloadUrl());
        }
        // totalSize is written as text, while downloadedSize and sizeBytes at positions 5 and 17
        // are written as integers, so each size value keeps its own storage type.
        if (value.getTotalSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalSize());
        }
        // downloadedSize and timeStamp are bound as integers straight from their getters; neither
        // can be null.
        stmt.bindLong(5, value.getDownloadedSize());
        stmt.bindLong(6, value.getTimeStamp());
        if (value.getStoredPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStoredPath());
        }
        // downloadStatus is bound as an integer. The queries below filter on this column with the
        // literal values 0 to 4 and with caller-supplied values.
        stmt.bindLong(8, value.getDownloadStatus());
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        // contentLength is a primitive and is bound as an integer without a null check.
        stmt.bindLong(10, value.getContentLength());
        if (value.getDistributionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDistributionId());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganizationId());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStudentId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceId());
        }
        if (value.getRegCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegCode());
        }
        // downloadProgress and sizeBytes are primitives bound with bindLong. This is the same
        // column that updateDownloadProgress changes later.
        stmt.bindLong(16, value.getDownloadProgress());
        stmt.bindLong(17, value.getSizeBytes());
        if (value.getItemCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getItemCode());
        }
        // Of the four key columns used by the WHERE clauses, bookId is position 19, itemCode 18,
        // regCode 15 and semCode 21. Their values as stored here decide which rows the later
        // updates and lookups can reach.
        if (value.getBookId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBookId());
        }
        if (value.getBookTitle() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBookTitle());
        }
        if (value.getSemCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSemCode());
        }
        if (value.getSourceCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSourceCode());
        }
        if (value.getBookType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBookType());
        }
        if (value.getBookVisible() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBookVisible());
        }
        // Position 25 is the last placeholder; if this index does not equal the number of question
        // marks in the INSERT, SQLite reports a bind range error at run time.
        if (value.getDownloadedPDFFilePath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDownloadedPDFFilePath());
        }
      }
    };
    // Both codes must match. A null argument is bound as SQL NULL, and since "column = NULL" is
    // never true, a null code deletes nothing.
    this.__preparedStmtOfDeleteCourseEbooks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM EBookResponseModel WHERE regCode = ? AND semCode = ?";
        return _query;
      }
    };
    // Has no arguments, so the shared statement can be executed as soon as it is acquired, with
    // nothing bound.
    this.__preparedStmtOfDeleteAllEbooks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM EBookResponseModel";
        return _query;
      }
    };
    // Placeholder 1 is the new size and placeholders 2 to 5 are the keys, in the order regCode,
    // semCode, bookId, itemCode. updateDownloadedSize binds in this SQL order, not in its own
    // parameter order.
    this.__preparedStmtOfUpdateDownloadedSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE EBookResponseModel SET downloadedSize = ? WHERE regCode = ? AND semCode = ? AND bookId = ? AND itemCode = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new status and placeholder 2 is the status being replaced. The extra
    // space before WHERE has no effect on the SQL.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE EBookResponseModel SET downloadStatus = ?  WHERE downloadStatus = ?";
        return _query;
      }
    };
    // Uses the same key order as the size and progress updates: status first, then regCode,
    // semCode, bookId, itemCode.
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE EBookResponseModel SET downloadStatus = ?  WHERE regCode = ? AND semCode = ? AND bookId = ? AND itemCode = ?";
        return _query;
      }
    };
    // Placeholder 1 is the progress value; the four key placeholders follow in the same order as
    // in the other per-book updates.
    this.__preparedStmtOfUpdateDownloadProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE EBookResponseModel SET downloadProgress = ? WHERE regCode = ? AND semCode = ? AND bookId = ? AND itemCode = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one model in its own transaction. An existing row that clashes on a key is replaced
   * under INSERT OR REPLACE.
   */
  @Override
  public void saveDownloadFile(EBookResponseModel eBookResponseModel) {
    // The transaction is committed only if setTransactionSuccessful runs. If insert throws,
    // endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEBookResponseModel.insert(eBookResponseModel);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally keeps the connection from being left inside an open
      // transaction when the insert fails. Table invalidation, and with it the LiveData refresh,
      // follows the end of the transaction.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every row is stored or, if any single
   * insert throws, none of them are. An empty list commits an empty transaction and changes
   * nothing.
   */
  @Override
  public void saveDownloadFile(List<EBookResponseModel> eBookResponseModels) {
    __db.beginTransaction();
    try {
      // The adapter loops over the list and binds and executes once per element, reusing one
      // compiled statement.
      __insertionAdapterOfEBookResponseModel.insert(eBookResponseModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row for one regCode and semCode pair inside a transaction. The number of deleted
   * rows is thrown away, so the caller cannot tell whether anything matched.
   */
  @Override
  public void deleteCourseEbooks(String regCode, String semCode) {
    // acquire hands out the cached statement when no other caller holds it, and a new one when it
    // is busy. The matching release in finally must always run, or the cached statement stays
    // locked and later calls keep compiling new ones.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCourseEbooks.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null regCode is bound as NULL, which matches no row, so the delete then removes nothing
      // rather than deleting across all courses.
      if (regCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, regCode);
      }
      _argIndex = 2;
      if (semCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, semCode);
      }
      // executeUpdateDelete runs the DELETE; rows of other courses are untouched because both
      // codes must match.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it is not handed to another
      // caller while this write is still open.
      __preparedStmtOfDeleteCourseEbooks.release(_stmt);
    }
  }

  /**
   * Empties the whole table in one transaction. Every LiveData query below is invalidated and then
   * yields an empty list.
   */
  @Override
  public void deleteAllEbooks() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEbooks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the statement back even when the delete throws.
      __preparedStmtOfDeleteAllEbooks.release(_stmt);
    }
  }

  /**
   * Sets downloadedSize for the rows matching all four keys and returns how many rows changed. A
   * return of 0 means no row had that exact key combination, for example because one argument was
   * null or was never inserted.
   */
  @Override
  public int updateDownloadedSize(String bookId, String regCode, String semCode, String itemCode,
      long downloadedSize) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadedSize.acquire();
    __db.beginTransaction();
    try {
      // Binding follows the SQL order, not the parameter order. downloadedSize, the last
      // parameter, goes to placeholder 1, and bookId, the first parameter, goes to placeholder 4.
      // Moving these assignments around would write the size into a key comparison.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, downloadedSize);
      _argIndex = 2;
      if (regCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, regCode);
      }
      _argIndex = 3;
      if (semCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, semCode);
      }
      _argIndex = 4;
      if (bookId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, bookId);
      }
      _argIndex = 5;
      if (itemCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemCode);
      }
      // The row count from executeUpdateDelete is saved before the commit, so it is returned only
      // when setTransactionSuccessful has run.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadedSize.release(_stmt);
    }
  }

  /**
   * Moves every row in the table from currentStatus to newStatus and returns how many rows
   * changed. When currentStatus equals newStatus, the matching rows are rewritten with the same
   * value and still counted.
   */
  @Override
  public int updateStatus(int currentStatus, int newStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The parameters arrive as (current, new), but the SQL wants new first. For example,
      // updateStatus(2, 3) binds 3 to SET and 2 to WHERE, turning every row with status 2 into
      // status 3.
      _stmt.bindLong(_argIndex, newStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, currentStatus);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Sets downloadStatus for the rows matching the four keys and returns the number of changed
   * rows. A null key matches nothing and yields 0.
   */
  @Override
  public int updateDownloadStatus(String bookId, String regCode, String semCode, String itemCode,
      int downloadStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The status, the last parameter, is bound first for the SET clause. The keys follow as
      // regCode, semCode, bookId and itemCode, which differs from the parameter order (bookId,
      // regCode, semCode, itemCode).
      _stmt.bindLong(_argIndex, downloadStatus);
      _argIndex = 2;
      if (regCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, regCode);
      }
      _argIndex = 3;
      if (semCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, semCode);
      }
      _argIndex = 4;
      if (bookId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, bookId);
      }
      _argIndex = 5;
      if (itemCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemCode);
      }
      // The count covers every row that matched. Several rows come back only if the table holds
      // more than one row with the same four keys.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadStatus.release(_stmt);
    }
  }

  /**
   * Same shape as updateDownloadStatus, but the new value is the first parameter and is written to
   * downloadProgress. It returns the number of rows changed.
   */
  @Override
  public int updateDownloadProgress(int downloadProgress, String bookId, String regCode,
      String semCode, String itemCode) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // downloadProgress is already first in both the parameter list and the SQL. From here on the
      // keys are bound in SQL order, so bookId, the second parameter, goes to placeholder 4.
      _stmt.bindLong(_argIndex, downloadProgress);
      _argIndex = 2;
      if (regCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, regCode);
      }
      _argIndex = 3;
      if (semCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, semCode);
      }
      _argIndex = 4;
      if (bookId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, bookId);
      }
      _argIndex = 5;
      if (itemCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemCode);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadProgress.release(_stmt);
    }
  }

  /**
   * Returns the whole table as LiveData. The list is rebuilt after any invalidation of
   * EBookResponseModel while the LiveData has active observers. With no ORDER BY, SQL leaves the
   * row order unspecified.
   */
  @Override
  public LiveData<List<EBookResponseModel>> getAllBooks() {
    final String _sql = "SELECT * FROM EBookResponseModel";
    // The query has no arguments, so it is acquired with a bind count of 0. It is kept for the
    // life of the returned LiveData instead of being released after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on a background executor when the LiveData becomes active and after each
    // invalidation. That keeps the cursor work off the main thread.
    return new ComputableLiveData<List<EBookResponseModel>>() {
      private Observer _observer;

      @Override
      protected List<EBookResponseModel> compute() {
        // The observer is created on the first compute only, so later recomputes do not register
        // it again.
        if (_observer == null) {
          _observer = new Observer("EBookResponseModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any committed change to the table marks this LiveData stale; invalidate schedules
              // a new compute, which re-reads all rows.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop this observer once the LiveData is
          // garbage-collected, so the tracker does not keep it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound query is run again on each compute, so the arguments bound before the
        // LiveData was created stay in force.
        final Cursor _cursor = __db.query(_statement);
        try {
          // The indexes are looked up by name, so the mapping does not depend on column order in
          // the table. getColumnIndexOrThrow throws IllegalArgumentException if a column is
          // missing, for example after a schema change that this mapping does not follow.
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfInsertionOrder = _cursor.getColumnIndexOrThrow("insertionOrder");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadedSize = _cursor.getColumnIndexOrThrow("downloadedSize");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final int _cursorIndexOfStoredPath = _cursor.getColumnIndexOrThrow("storedPath");
          final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContentLength = _cursor.getColumnIndexOrThrow("contentLength");
          final int _cursorIndexOfDistributionId = _cursor.getColumnIndexOrThrow("distributionId");
          final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("organizationId");
          final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfSizeBytes = _cursor.getColumnIndexOrThrow("sizeBytes");
          final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
          final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
          final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
          final int _cursorIndexOfSemCode = _cursor.getColumnIndexOrThrow("semCode");
          final int _cursorIndexOfSourceCode = _cursor.getColumnIndexOrThrow("sourceCode");
          final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
          final int _cursorIndexOfBookVisible = _cursor.getColumnIndexOrThrow("bookVisible");
          final int _cursorIndexOfDownloadedPDFFilePath = _cursor.getColumnIndexOrThrow("downloadedPDFFilePath");
          // The list is sized from the cursor's row count, so adding the rows never forces it to
          // grow. With no rows, an empty list is returned, never null.
          final List<EBookResponseModel> _result = new ArrayList<EBookResponseModel>(_cursor.getCount());
          // Each row becomes a fresh model whose 25 setters mirror the 25 columns written by the
          // insertion adapter. A column added to one side must be added to the other.
          while(_cursor.moveToNext()) {
            final EBookResponseModel _item;
            _item = new EBookResponseModel();
            _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            _item.setInsertionOrder(_cursor.getLong(_cursorIndexOfInsertionOrder));
            _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
            _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
            _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
            _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
            _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
            _item.setDistributionId(_cursor.getString(_cursorIndexOfDistributionId));
            _item.setOrganizationId(_cursor.getString(_cursorIndexOfOrganizationId));
            _item.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
            _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _item.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
            _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
            _item.setSizeBytes(_cursor.getLong(_cursorIndexOfSizeBytes));
            _item.setItemCode(_cursor.getString(_cursorIndexOfItemCode));
            _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
            _item.setBookTitle(_cursor.getString(_cursorIndexOfBookTitle));
            _item.setSemCode(_cursor.getString(_cursorIndexOfSemCode));
            _item.setSourceCode(_cursor.getString(_cursorIndexOfSourceCode));
            _item.setBookType(_cursor.getString(_cursorIndexOfBookType));
            _item.setBookVisible(_cursor.getString(_cursorIndexOfBookVisible));
            _item.setDownloadedPDFFilePath(_cursor.getString(_cursorIndexOfDownloadedPDFFilePath));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws, while the query itself stays held for
          // the next compute.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this LiveData object is garbage-collected, because
      // every compute needs it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Counts the rows for one regCode and semCode pair, running the same SQL as getEBookCount. A
   * null code is bound as NULL and matches nothing, so the count is 0.
   */
  @Override
  public int getCourseBookCount(String regCode, String semCode) {
    final String _sql = "SELECT COUNT(*) FROM EBookResponseModel WHERE regCode = ? AND semCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (regCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regCode);
    }
    _argIndex = 2;
    if (semCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, semCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row, so getInt(0) supplies the count, which is 0 when nothing
      // matches. The else branch returns 0 when the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after the cursor closes, since this read is one-shot.
      _statement.release();
    }
  }

  /**
   * LiveData of every row for one course pair, whatever its status. It recomputes on any change to
   * the table, including changes to other courses.
   */
  @Override
  public LiveData<List<EBookResponseModel>> getAllDownloads(String regCode, String semCode) {
    // Sorting by insertionOrder ascending returns rows in the order of that stored value. Rows
    // with equal insertionOrder have no defined order among themselves.
    final String _sql = "SELECT * FROM EBookResponseModel WHERE regCode = ? AND semCode = ? ORDER BY insertionOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (regCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regCode);
    }
    _argIndex = 2;
    if (semCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, semCode);
    }
    // The regCode and semCode bound above stay fixed for this LiveData's lifetime; a different
    // course needs a new call.
    return new ComputableLiveData<List<EBookResponseModel>>() {
      private Observer _observer;

      @Override
      protected List<EBookResponseModel> compute() {
        if (_observer == null) {
          _observer = new Observer("EBookResponseModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute re-reads the whole filtered set and returns a new list, so observers
        // receive a new list object rather than an edited one.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfInsertionOrder = _cursor.getColumnIndexOrThrow("insertionOrder");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadedSize = _cursor.getColumnIndexOrThrow("downloadedSize");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final int _cursorIndexOfStoredPath = _cursor.getColumnIndexOrThrow("storedPath");
          final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContentLength = _cursor.getColumnIndexOrThrow("contentLength");
          final int _cursorIndexOfDistributionId = _cursor.getColumnIndexOrThrow("distributionId");
          final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("organizationId");
          final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfSizeBytes = _cursor.getColumnIndexOrThrow("sizeBytes");
          final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
          final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
          final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
          final int _cursorIndexOfSemCode = _cursor.getColumnIndexOrThrow("semCode");
          final int _cursorIndexOfSourceCode = _cursor.getColumnIndexOrThrow("sourceCode");
          final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
          final int _cursorIndexOfBookVisible = _cursor.getColumnIndexOrThrow("bookVisible");
          final int _cursorIndexOfDownloadedPDFFilePath = _cursor.getColumnIndexOrThrow("downloadedPDFFilePath");
          final List<EBookResponseModel> _result = new ArrayList<EBookResponseModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EBookResponseModel _item;
            _item = new EBookResponseModel();
            _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            _item.setInsertionOrder(_cursor.getLong(_cursorIndexOfInsertionOrder));
            _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
            _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
            _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
            _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
            _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
            _item.setDistributionId(_cursor.getString(_cursorIndexOfDistributionId));
            _item.setOrganizationId(_cursor.getString(_cursorIndexOfOrganizationId));
            _item.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
            _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _item.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
            _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
            _item.setSizeBytes(_cursor.getLong(_cursorIndexOfSizeBytes));
            _item.setItemCode(_cursor.getString(_cursorIndexOfItemCode));
            _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
            _item.setBookTitle(_cursor.getString(_cursorIndexOfBookTitle));
            _item.setSemCode(_cursor.getString(_cursorIndexOfSemCode));
            _item.setSourceCode(_cursor.getString(_cursorIndexOfSourceCode));
            _item.setBookType(_cursor.getString(_cursorIndexOfBookType));
            _item.setBookVisible(_cursor.getString(_cursorIndexOfBookVisible));
            _item.setDownloadedPDFFilePath(_cursor.getString(_cursorIndexOfDownloadedPDFFilePath));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the single row that matches all four keys and has downloadStatus 4, or null if there
   * is none. Rows for the same keys with any other status are ignored.
   */
  @Override
  public EBookResponseModel getDownloadedBook(String regCode, String semCode, String bookId,
      String itemCode) {
    // The status value 4 is written into the SQL, so only the four keys take arguments, which is
    // why acquire is asked for 4 bind slots.
    final String _sql = "SELECT * FROM EBookResponseModel WHERE regCode = ? AND semCode = ? AND bookId = ? AND itemCode = ? AND downloadStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (regCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regCode);
    }
    _argIndex = 2;
    if (semCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, semCode);
    }
    _argIndex = 3;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 4;
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfInsertionOrder = _cursor.getColumnIndexOrThrow("insertionOrder");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfDownloadedSize = _cursor.getColumnIndexOrThrow("downloadedSize");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfStoredPath = _cursor.getColumnIndexOrThrow("storedPath");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContentLength = _cursor.getColumnIndexOrThrow("contentLength");
      final int _cursorIndexOfDistributionId = _cursor.getColumnIndexOrThrow("distributionId");
      final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("organizationId");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
      final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
      final int _cursorIndexOfSizeBytes = _cursor.getColumnIndexOrThrow("sizeBytes");
      final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
      final int _cursorIndexOfSemCode = _cursor.getColumnIndexOrThrow("semCode");
      final int _cursorIndexOfSourceCode = _cursor.getColumnIndexOrThrow("sourceCode");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
      final int _cursorIndexOfBookVisible = _cursor.getColumnIndexOrThrow("bookVisible");
      final int _cursorIndexOfDownloadedPDFFilePath = _cursor.getColumnIndexOrThrow("downloadedPDFFilePath");
      final EBookResponseModel _result;
      // Only the first row is read. If several rows share the keys and status 4, which one comes
      // first is not defined because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new EBookResponseModel();
        _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _result.setInsertionOrder(_cursor.getLong(_cursorIndexOfInsertionOrder));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _result.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _result.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
        _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
        _result.setDistributionId(_cursor.getString(_cursorIndexOfDistributionId));
        _result.setOrganizationId(_cursor.getString(_cursorIndexOfOrganizationId));
        _result.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
        _result.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _result.setSizeBytes(_cursor.getLong(_cursorIndexOfSizeBytes));
        _result.setItemCode(_cursor.getString(_cursorIndexOfItemCode));
        _result.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _result.setBookTitle(_cursor.getString(_cursorIndexOfBookTitle));
        _result.setSemCode(_cursor.getString(_cursorIndexOfSemCode));
        _result.setSourceCode(_cursor.getString(_cursorIndexOfSourceCode));
        _result.setBookType(_cursor.getString(_cursorIndexOfBookType));
        _result.setBookVisible(_cursor.getString(_cursorIndexOfBookVisible));
        _result.setDownloadedPDFFilePath(_cursor.getString(_cursorIndexOfDownloadedPDFFilePath));
      } else {
        // null here means no completed match. Callers must check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of one course's rows with downloadStatus 4, ordered by insertionOrder. When a row's
   * status changes to or from 4, the list recomputes and gains or loses that row.
   */
  @Override
  public LiveData<List<EBookResponseModel>> getDownloadedList(String regCode, String semCode) {
    // The same course filter and sort as getAllDownloads, plus a fixed status of 4. Together with
    // getPendingList it covers statuses 0 to 4 for a course.
    final String _sql = "SELECT * FROM EBookResponseModel WHERE regCode = ? AND semCode = ? AND downloadStatus = 4 ORDER BY insertionOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (regCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regCode);
    }
    _argIndex = 2;
    if (semCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, semCode);
    }
    return new ComputableLiveData<List<EBookResponseModel>>() {
      private Observer _observer;

      @Override
      protected List<EBookResponseModel> compute() {
        if (_observer == null) {
          _observer = new Observer("EBookResponseModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfInsertionOrder = _cursor.getColumnIndexOrThrow("insertionOrder");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadedSize = _cursor.getColumnIndexOrThrow("downloadedSize");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final int _cursorIndexOfStoredPath = _cursor.getColumnIndexOrThrow("storedPath");
          final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContentLength = _cursor.getColumnIndexOrThrow("contentLength");
          final int _cursorIndexOfDistributionId = _cursor.getColumnIndexOrThrow("distributionId");
          final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("organizationId");
          final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfSizeBytes = _cursor.getColumnIndexOrThrow("sizeBytes");
          final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
          final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
          final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
          final int _cursorIndexOfSemCode = _cursor.getColumnIndexOrThrow("semCode");
          final int _cursorIndexOfSourceCode = _cursor.getColumnIndexOrThrow("sourceCode");
          final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
          final int _cursorIndexOfBookVisible = _cursor.getColumnIndexOrThrow("bookVisible");
          final int _cursorIndexOfDownloadedPDFFilePath = _cursor.getColumnIndexOrThrow("downloadedPDFFilePath");
          final List<EBookResponseModel> _result = new ArrayList<EBookResponseModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EBookResponseModel _item;
            _item = new EBookResponseModel();
            _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            _item.setInsertionOrder(_cursor.getLong(_cursorIndexOfInsertionOrder));
            _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
            _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
            _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
            _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
            _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
            _item.setDistributionId(_cursor.getString(_cursorIndexOfDistributionId));
            _item.setOrganizationId(_cursor.getString(_cursorIndexOfOrganizationId));
            _item.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
            _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _item.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
            _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
            _item.setSizeBytes(_cursor.getLong(_cursorIndexOfSizeBytes));
            _item.setItemCode(_cursor.getString(_cursorIndexOfItemCode));
            _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
            _item.setBookTitle(_cursor.getString(_cursorIndexOfBookTitle));
            _item.setSemCode(_cursor.getString(_cursorIndexOfSemCode));
            _item.setSourceCode(_cursor.getString(_cursorIndexOfSourceCode));
            _item.setBookType(_cursor.getString(_cursorIndexOfBookType));
            _item.setBookVisible(_cursor.getString(_cursorIndexOfBookVisible));
            _item.setDownloadedPDFFilePath(_cursor.getString(_cursorIndexOfDownloadedPDFFilePath));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of one course's rows with downloadStatus 0, 1, 2 or 3, ordered by insertionOrder.
   * Rows with status 4 or with any value outside 0 to 4 never appear here.
   */
  @Override
  public LiveData<List<EBookResponseModel>> getPendingList(String regCode, String semCode) {
    // The four equality tests are ORed inside parentheses. Without the parentheses, AND would bind
    // tighter and the course filter would apply only to status 3.
    final String _sql = "SELECT * FROM EBookResponseModel WHERE regCode = ? AND semCode = ? AND (downloadStatus = 3 OR downloadStatus = 2 OR downloadStatus = 1 OR downloadStatus = 0) ORDER BY insertionOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (regCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regCode);
    }
    _argIndex = 2;
    if (semCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, semCode);
    }
    return new ComputableLiveData<List<EBookResponseModel>>() {
      private Observer _observer;

      @Override
      protected List<EBookResponseModel> compute() {
        if (_observer == null) {
          _observer = new Observer("EBookResponseModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfInsertionOrder = _cursor.getColumnIndexOrThrow("insertionOrder");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadedSize = _cursor.getColumnIndexOrThrow("downloadedSize");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final int _cursorIndexOfStoredPath = _cursor.getColumnIndexOrThrow("storedPath");
          final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfContentLength = _cursor.getColumnIndexOrThrow("contentLength");
          final int _cursorIndexOfDistributionId = _cursor.getColumnIndexOrThrow("distributionId");
          final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("organizationId");
          final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfSizeBytes = _cursor.getColumnIndexOrThrow("sizeBytes");
          final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
          final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
          final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
          final int _cursorIndexOfSemCode = _cursor.getColumnIndexOrThrow("semCode");
          final int _cursorIndexOfSourceCode = _cursor.getColumnIndexOrThrow("sourceCode");
          final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
          final int _cursorIndexOfBookVisible = _cursor.getColumnIndexOrThrow("bookVisible");
          final int _cursorIndexOfDownloadedPDFFilePath = _cursor.getColumnIndexOrThrow("downloadedPDFFilePath");
          final List<EBookResponseModel> _result = new ArrayList<EBookResponseModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EBookResponseModel _item;
            _item = new EBookResponseModel();
            _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            _item.setInsertionOrder(_cursor.getLong(_cursorIndexOfInsertionOrder));
            _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
            _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
            _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
            _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
            _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
            _item.setDistributionId(_cursor.getString(_cursorIndexOfDistributionId));
            _item.setOrganizationId(_cursor.getString(_cursorIndexOfOrganizationId));
            _item.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
            _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _item.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
            _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
            _item.setSizeBytes(_cursor.getLong(_cursorIndexOfSizeBytes));
            _item.setItemCode(_cursor.getString(_cursorIndexOfItemCode));
            _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
            _item.setBookTitle(_cursor.getString(_cursorIndexOfBookTitle));
            _item.setSemCode(_cursor.getString(_cursorIndexOfSemCode));
            _item.setSourceCode(_cursor.getString(_cursorIndexOfSourceCode));
            _item.setBookType(_cursor.getString(_cursorIndexOfBookType));
            _item.setBookVisible(_cursor.getString(_cursorIndexOfBookVisible));
            _item.setDownloadedPDFFilePath(_cursor.getString(_cursorIndexOfDownloadedPDFFilePath));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns, once and without LiveData, every row in the table with downloadStatus 1, 2 or 3,
   * across all courses. Unlike getPendingList, status 0 is left out.
   */
  @Override
  public List<EBookResponseModel> getDownloadableFiles() {
    // Ordering by downloadStatus ascending returns all status-1 rows, then status 2, then status
    // 3. The order inside each status group is not defined because the sort has no second key.
    final String _sql = "SELECT * FROM EBookResponseModel WHERE downloadStatus = 3 OR downloadStatus = 2 OR downloadStatus = 1 ORDER BY downloadStatus ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfInsertionOrder = _cursor.getColumnIndexOrThrow("insertionOrder");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfDownloadedSize = _cursor.getColumnIndexOrThrow("downloadedSize");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfStoredPath = _cursor.getColumnIndexOrThrow("storedPath");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContentLength = _cursor.getColumnIndexOrThrow("contentLength");
      final int _cursorIndexOfDistributionId = _cursor.getColumnIndexOrThrow("distributionId");
      final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("organizationId");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
      final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
      final int _cursorIndexOfSizeBytes = _cursor.getColumnIndexOrThrow("sizeBytes");
      final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
      final int _cursorIndexOfSemCode = _cursor.getColumnIndexOrThrow("semCode");
      final int _cursorIndexOfSourceCode = _cursor.getColumnIndexOrThrow("sourceCode");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
      final int _cursorIndexOfBookVisible = _cursor.getColumnIndexOrThrow("bookVisible");
      final int _cursorIndexOfDownloadedPDFFilePath = _cursor.getColumnIndexOrThrow("downloadedPDFFilePath");
      // The list is filled and returned in a single pass. An empty table or no matching status
      // gives an empty list rather than null.
      final List<EBookResponseModel> _result = new ArrayList<EBookResponseModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EBookResponseModel _item;
        _item = new EBookResponseModel();
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setInsertionOrder(_cursor.getLong(_cursorIndexOfInsertionOrder));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
        _item.setDistributionId(_cursor.getString(_cursorIndexOfDistributionId));
        _item.setOrganizationId(_cursor.getString(_cursorIndexOfOrganizationId));
        _item.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
        _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _item.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
        _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _item.setSizeBytes(_cursor.getLong(_cursorIndexOfSizeBytes));
        _item.setItemCode(_cursor.getString(_cursorIndexOfItemCode));
        _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _item.setBookTitle(_cursor.getString(_cursorIndexOfBookTitle));
        _item.setSemCode(_cursor.getString(_cursorIndexOfSemCode));
        _item.setSourceCode(_cursor.getString(_cursorIndexOfSourceCode));
        _item.setBookType(_cursor.getString(_cursorIndexOfBookType));
        _item.setBookVisible(_cursor.getString(_cursorIndexOfBookVisible));
        _item.setDownloadedPDFFilePath(_cursor.getString(_cursorIndexOfDownloadedPDFFilePath));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, across all courses, whose downloadStatus equals the given value. A value no
   * row holds yields an empty list.
   */
  @Override
  public List<EBookResponseModel> getFilesByStatus(int downloadStatus) {
    final String _sql = "SELECT * FROM EBookResponseModel WHERE downloadStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is bound as an integer, so it is compared numerically with the stored integer
    // status.
    _statement.bindLong(_argIndex, downloadStatus);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfInsertionOrder = _cursor.getColumnIndexOrThrow("insertionOrder");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfDownloadedSize = _cursor.getColumnIndexOrThrow("downloadedSize");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfStoredPath = _cursor.getColumnIndexOrThrow("storedPath");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfContentLength = _cursor.getColumnIndexOrThrow("contentLength");
      final int _cursorIndexOfDistributionId = _cursor.getColumnIndexOrThrow("distributionId");
      final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("organizationId");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
      final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
      final int _cursorIndexOfSizeBytes = _cursor.getColumnIndexOrThrow("sizeBytes");
      final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemCode");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
      final int _cursorIndexOfSemCode = _cursor.getColumnIndexOrThrow("semCode");
      final int _cursorIndexOfSourceCode = _cursor.getColumnIndexOrThrow("sourceCode");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
      final int _cursorIndexOfBookVisible = _cursor.getColumnIndexOrThrow("bookVisible");
      final int _cursorIndexOfDownloadedPDFFilePath = _cursor.getColumnIndexOrThrow("downloadedPDFFilePath");
      final List<EBookResponseModel> _result = new ArrayList<EBookResponseModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EBookResponseModel _item;
        _item = new EBookResponseModel();
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setInsertionOrder(_cursor.getLong(_cursorIndexOfInsertionOrder));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
        _item.setDistributionId(_cursor.getString(_cursorIndexOfDistributionId));
        _item.setOrganizationId(_cursor.getString(_cursorIndexOfOrganizationId));
        _item.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
        _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _item.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
        _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _item.setSizeBytes(_cursor.getLong(_cursorIndexOfSizeBytes));
        _item.setItemCode(_cursor.getString(_cursorIndexOfItemCode));
        _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _item.setBookTitle(_cursor.getString(_cursorIndexOfBookTitle));
        _item.setSemCode(_cursor.getString(_cursorIndexOfSemCode));
        _item.setSourceCode(_cursor.getString(_cursorIndexOfSourceCode));
        _item.setBookType(_cursor.getString(_cursorIndexOfBookType));
        _item.setBookVisible(_cursor.getString(_cursorIndexOfBookVisible));
        _item.setDownloadedPDFFilePath(_cursor.getString(_cursorIndexOfDownloadedPDFFilePath));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads downloadStatus for the row that matches all four keys. If no row matches, it returns 0,
   * so a missing row and a row whose status is 0 give the same result.
   */
  @Override
  public int getDownloadStatus(String bookId, String regCode, String semCode, String itemCode) {
    // Only one column is selected, so the value is read by index 0 rather than by name.
    final String _sql = "SELECT downloadStatus FROM EBookResponseModel WHERE regCode = ? AND semCode = ? AND bookId = ? AND itemCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (regCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regCode);
    }
    _argIndex = 2;
    if (semCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, semCode);
    }
    _argIndex = 3;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 4;
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // With several matching rows, the status of whichever row the cursor returns first is
        // used, since the query has no ORDER BY.
        _result = _cursor.getInt(0);
      } else {
        // The 0 returned here is the same value a stored status of 0 would give, so it is not a
        // separate "not found" signal.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts one course's rows regardless of status; a null code makes the count 0 because NULL
   * matches nothing.
   */
  @Override
  public int getEBookCount(String regCode, String semCode) {
    final String _sql = "SELECT COUNT(*) FROM EBookResponseModel WHERE regCode = ? AND semCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (regCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regCode);
    }
    _argIndex = 2;
    if (semCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, semCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) produces one row even when no rows match, so the value read here is 0 in that
      // case.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row with downloadStatus 4 across all courses. It takes no arguments, so the query
   * is acquired with 0 bind slots.
   */
  @Override
  public int getDownloadedEBookCount() {
    final String _sql = "SELECT COUNT(*) FROM EBookResponseModel WHERE downloadStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed, on both the normal and the
      // exception path.
      _statement.release();
    }
  }
}

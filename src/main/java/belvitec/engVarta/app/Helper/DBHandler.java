/*
 * Local SQLite store for two tables: a single-column email list and base_plans, a cache of plan
 * rows copied from a JSON array. openDB must run before any query or write, because every data
 * method goes through the sqliteDBInstance handle it sets, and closeDB releases that handle.
 * onCreate builds only the email table, while openDB adds base_plans on each open if it is absent.
 * insertSessions fills base_plans, the three read methods turn cursor rows into BasePlanSQL or
 * DurationData objects, and removeBasePlan clears the whole cache.
 */
package belvitec.engVarta.app.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONArray;

import belvitec.engVarta.app.pojo.baseplan.BasePlanSQL;
import belvitec.engVarta.app.pojo.baseplan.DurationData;

public class DBHandler extends SQLiteOpenHelper {
    private String class_name = DBHandler.class.getSimpleName();
    private static final int DB_VERSION_NUMBER = 1;
    private static final String DB_NAME = "engvarta.db";
    private static final String DB_TABLE_NAME = "email";
    private static final String DB_TABLE_BasePlans = "base_plans";
    private static final String DB_COLUMN_ID = "session_id";
    private static final String DB_COLUMN_1_NAME = "email";
    private static final String DB_COLUMN_SESSION = "session";
    private static final String DB_COLUMN_SESSION_DURATION = "session_duration";
    private static final String DB_COLUMN_CURRENCY = "currency";
    private static final String DB_COLUMN_ORIGINAL_PRICE = "original_price";
    private static final String DB_COLUMN_MRP_DISCOUNT = "mrp_discount";
    private static final String DB_COLUMN_VALIDITY = "validity";
    private static final String DB_COLUMN_VALIDITY_ALLOW_INC_BY = "validity_allow_increment_by";
    private static final String DB_COLUMN_VALIDITY_PER_INC_PRICE = "validity_per_increment_price";
    private static final String DB_COLUMN_MAX_VALIDITY = "max_validity";
    private static final String DB_COLUMN_ALW_FREE_VALIDITY_INC_AMT = "allow_free_validity_increment_count";
    private static final String DB_COLUMN_CREATED = "created";
    private static final String DB_COLUMN_UPDATE = "updated";
    private static final String DB_COLUMN_ACTIVE = "active";
    private static final String DB_COLUMN_CALL_TYPE = "call_type";

    private static final String DB_COLUMN_APPLIED_OFFER = "applied_offer";

    private static final String DB_COLUMN_PRC_AFTER_MRP_DISCOUNT = "price_after_mrp_discount";
    private static final String DB_COLUMN_ORIGINAL_PRICE_INCL_GST = "original_price_including_gst";
    private static final String DB_COLUMN_BEST_PRICE = "best_price";
    private static final String DB_COLUMN_BEST_PRICE_PER_MONTH = "best_price_per_month";
    private static final String DB_COLUMN_ORIGINAL_PRICE_PER_MONTH = "original_price_per_month";

    private static final String DB_COLUMN_BEST_PRICE_INCL_GST = "best_price_including_gst";
    private static final String DB_COLUMN_BEST_PRICE_PER_MONTH_INCL_GST = "best_price_per_month_including_gst";

    private static final String DB_COLUMN_PLAN_DURATION_IN_MONTH = "plan_duration_in_months";

    /**
     * The email column is unique, so SQLite rejects a second insert of the same address; _id is
     * the row key, not the address.
     */
    private static final String DB_CREATE_SCRIPT = "create table " + DB_TABLE_NAME + " (_id integer primary key autoincrement, " + DB_COLUMN_1_NAME + " text unique" + ")";
    /**
     * Plan fields are stored as text, including session, which getAllSession casts to an integer
     * when sorting. Price and per-month amounts are REAL, and the declared type Double also gets
     * REAL affinity under SQLite's type-name rules. session_id is not unique, so the same plan id
     * can appear twice if insertSessions runs again without removeBasePlan in between.
     */
    private static final String DB_CREATE_QUESTIONS = "create table " + DB_TABLE_BasePlans + " (_id integer primary key autoincrement, " + DB_COLUMN_ID+" text, "  + DB_COLUMN_SESSION + " text," + DB_COLUMN_SESSION_DURATION + " text," + DB_COLUMN_CURRENCY + " text," + DB_COLUMN_ORIGINAL_PRICE + " text," + DB_COLUMN_MRP_DISCOUNT + " text," + DB_COLUMN_VALIDITY + " text," + DB_COLUMN_VALIDITY_ALLOW_INC_BY + " text," + DB_COLUMN_VALIDITY_PER_INC_PRICE + " text," + DB_COLUMN_MAX_VALIDITY + " text," + DB_COLUMN_ALW_FREE_VALIDITY_INC_AMT + " text, " + DB_COLUMN_CREATED + " text," + DB_COLUMN_UPDATE + " text," + DB_COLUMN_ACTIVE + " text," + DB_COLUMN_CALL_TYPE + " text," + DB_COLUMN_PRC_AFTER_MRP_DISCOUNT + " REAL," + DB_COLUMN_ORIGINAL_PRICE_INCL_GST + " REAL," + DB_COLUMN_BEST_PRICE + " REAL," + DB_COLUMN_APPLIED_OFFER + " text," + DB_COLUMN_BEST_PRICE_PER_MONTH + " REAL,"+ DB_COLUMN_ORIGINAL_PRICE_PER_MONTH + " REAL,"+ DB_COLUMN_BEST_PRICE_INCL_GST + " REAL,"+ DB_COLUMN_BEST_PRICE_PER_MONTH_INCL_GST + " REAL,"+ DB_COLUMN_PLAN_DURATION_IN_MONTH + " Double"+ ")";

    private String TAG = DBHandler.class.getSimpleName();
    /**
     * Shared by every data method; it is null until openDB succeeds, and closeDB closes it but
     * does not clear it.
     */
    private SQLiteDatabase sqliteDBInstance = null;

    public DBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION_NUMBER);

    }

    /**
     * Closes the handle only when it is open; a later openDB then sees isOpen false and fetches a
     * fresh handle.
     */
    public void closeDB() {

        try {
            if (sqliteDBInstance != null) {
                if (sqliteDBInstance.isOpen()) {
                    sqliteDBInstance.close();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns every stored address in cursor order, or an empty array, never null, when the table
     * has no rows; the array is sized from getCount before the loop so each row fills one slot.
     */
    public String[] getAllEmail() {
        String[] emailAddress;
        Cursor mCursor = sqliteDBInstance.query(DB_TABLE_NAME, new String[]{DB_COLUMN_1_NAME}, null, null, null, null, null);
        if (mCursor.getCount() > 0) {
            emailAddress = new String[mCursor.getCount()];
            int i = 0;
            while (mCursor.moveToNext()) {
                emailAddress[i] = mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_1_NAME));
                i++;
            }
            mCursor.close();
            return emailAddress;
        } else {
            mCursor.close();
            return new String[]{};
        }
    }

    /**
     * Returns the plans whose session_duration and call_type both equal the arguments. When none
     * match it returns null, not an empty list, so callers must check for null.
     */
    public ArrayList<BasePlanSQL> getAllSession(String duration, String callType) {
        String[] columnsName = new String[]{DB_COLUMN_ID,DB_COLUMN_SESSION,DB_COLUMN_SESSION_DURATION,DB_COLUMN_CURRENCY,DB_COLUMN_ORIGINAL_PRICE,DB_COLUMN_MRP_DISCOUNT,DB_COLUMN_VALIDITY,
                DB_COLUMN_VALIDITY_ALLOW_INC_BY, DB_COLUMN_VALIDITY_PER_INC_PRICE,DB_COLUMN_MAX_VALIDITY,DB_COLUMN_ALW_FREE_VALIDITY_INC_AMT,DB_COLUMN_CREATED,DB_COLUMN_UPDATE,DB_COLUMN_ACTIVE,DB_COLUMN_CALL_TYPE,
                DB_COLUMN_PRC_AFTER_MRP_DISCOUNT, DB_COLUMN_ORIGINAL_PRICE_INCL_GST, DB_COLUMN_BEST_PRICE,
                DB_COLUMN_BEST_PRICE_PER_MONTH,DB_COLUMN_ORIGINAL_PRICE_PER_MONTH,DB_COLUMN_BEST_PRICE_INCL_GST,DB_COLUMN_BEST_PRICE_PER_MONTH_INCL_GST,DB_COLUMN_APPLIED_OFFER,DB_COLUMN_PLAN_DURATION_IN_MONTH};
        // Both values are bound as arguments, so quotes in duration or callType cannot change the
        // SQL.
        String where = DB_COLUMN_SESSION_DURATION + " = ?" + " AND " + DB_COLUMN_CALL_TYPE + " = ?";

        ArrayList<BasePlanSQL> sessionData = new ArrayList<>();
        // distinct true drops rows that are identical in every selected column, such as the same
        // plan inserted twice. Ordering by CAST(session AS INTEGER) sorts numerically: sessions
        // "2", "10", "5" come back as 2, 5, 10, where a plain text sort would give "10", "2", "5".
        Cursor mCursor = sqliteDBInstance.query(true,DB_TABLE_BasePlans, columnsName, where, new String[]{duration,callType}, null,
                null, "CAST(" + DB_COLUMN_SESSION + " AS INTEGER)", null);

        if (mCursor.getCount() > 0) {
            String[] emailAddress = new String[mCursor.getCount()];
            while (mCursor.moveToNext()) {
                // The constructor arguments are positional, so the order of these getters must
                // follow the BasePlanSQL constructor parameters, not the order of the columnsName
                // array.
                BasePlanSQL plan = new BasePlanSQL(mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_ID)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_SESSION)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_SESSION_DURATION)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_CURRENCY)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_ORIGINAL_PRICE)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_MRP_DISCOUNT)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_VALIDITY)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_VALIDITY_ALLOW_INC_BY)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_VALIDITY_PER_INC_PRICE)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_MAX_VALIDITY)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_ALW_FREE_VALIDITY_INC_AMT)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_CREATED)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_UPDATE)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_ACTIVE)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_CALL_TYPE)),
                        mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_PRC_AFTER_MRP_DISCOUNT)),
                        mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_ORIGINAL_PRICE_INCL_GST)),
                        mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE)),
                        mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE_INCL_GST)),
                        mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_ORIGINAL_PRICE_PER_MONTH)),
                        mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE_PER_MONTH_INCL_GST)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_APPLIED_OFFER)),
                        mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE_PER_MONTH)),
                        mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_PLAN_DURATION_IN_MONTH)));
                android.util.Log.e("checklogevent","getAllSession: "+mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE_PER_MONTH_INCL_GST)));
                sessionData.add(plan);
            }
            mCursor.close();
            Log.e("Response_of_SQL", "" + sessionData.size());
            return sessionData;
        } else {
            mCursor.close();
            return null;
        }
    }

    /**
     * Lists the distinct session durations stored for one call type. For example, two plans of
     * duration "30" and one of "60" give two DurationData entries. No ORDER BY is given, so the
     * order is whatever SQLite returns, and the result is null when the call type has no rows.
     */
    public ArrayList<DurationData> getAllSessionDuration(String callType) {
        String[] columnsName = new String[]{DB_COLUMN_SESSION_DURATION,DB_COLUMN_CALL_TYPE};

        ArrayList<DurationData> sessionData = new ArrayList<>();
        // distinct over session_duration and call_type collapses repeated durations, and because
        // call_type is fixed by the filter, each duration appears once.
        Cursor mCursor = sqliteDBInstance.query(true,DB_TABLE_BasePlans, columnsName, DB_COLUMN_CALL_TYPE + "=?", new String[]{callType}, null, null, null, null);
        Log.e("Query",mCursor.toString());
        if (mCursor.getCount() > 0) {
            while (mCursor.moveToNext()) {
                DurationData plan = new DurationData(
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_SESSION_DURATION)),
                        mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_CALL_TYPE)));
                sessionData.add(plan);
            }
            mCursor.close();
            Log.e("Response_of_SQL", "" + sessionData.size());
            return sessionData;
        } else {
            mCursor.close();
            return null;
        }
    }

    /**
     * Looks up one plan by its session_id and returns null when no row matches. Because session_id
     * is not unique, LIMIT 1 returns only the first matching row.
     */
    public BasePlanSQL getPlanById(String plan_id) {
        android.util.Log.v(TAG, "getPlanById() called with: plan_id = [" + plan_id + "]");
        String query = "SELECT * FROM " + DB_TABLE_BasePlans + " WHERE " + DB_COLUMN_ID + " = ? LIMIT 1";
        // String.valueOf on a null plan_id yields the text "null", so a null id searches for that
        // literal string instead of throwing.
        Cursor mCursor = sqliteDBInstance.rawQuery(query, new String[]{String.valueOf(plan_id)});
        Log.e("Query ", mCursor.toString());
        BasePlanSQL plan = null;
        // SELECT * returns every column, so getColumnIndex finds each name that the constructor
        // reads below.
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            plan = new BasePlanSQL(mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_ID)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_SESSION)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_SESSION_DURATION)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_CURRENCY)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_ORIGINAL_PRICE)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_MRP_DISCOUNT)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_VALIDITY)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_VALIDITY_ALLOW_INC_BY)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_VALIDITY_PER_INC_PRICE)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_MAX_VALIDITY)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_ALW_FREE_VALIDITY_INC_AMT)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_CREATED)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_UPDATE)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_ACTIVE)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_CALL_TYPE)),
                    mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_PRC_AFTER_MRP_DISCOUNT)),
                    mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_ORIGINAL_PRICE_INCL_GST)),
                    mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE)),
                    mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE_INCL_GST)),
                    mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_ORIGINAL_PRICE_PER_MONTH)),
                    mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE_PER_MONTH_INCL_GST)),
                    mCursor.getString(mCursor.getColumnIndex(DB_COLUMN_APPLIED_OFFER)),
                    mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_BEST_PRICE_PER_MONTH)),
                    mCursor.getDouble(mCursor.getColumnIndex(DB_COLUMN_PLAN_DURATION_IN_MONTH)));

            mCursor.close();
            return plan;
        } else {
            mCursor.close();
        }
        return null;
    }

    /**
     * Returns the new row id. SQLite gives -1 when it rejects the row, for example a duplicate
     * address under the unique constraint. The result is 0 only if building or running the insert
     * throws.
     */
    public long insertEmail(String address) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(DB_COLUMN_1_NAME, address);
            return sqliteDBInstance.insert(DB_TABLE_NAME, null, cv);
        } catch (Exception ex) {
            return 0;
        }
    }


    /**
     * Inserts one base_plans row per JSON object and returns the row id of the last insert, so the
     * result says nothing about earlier rows; an empty array returns 0. A missing key or
     * wrong-typed value throws a JSONException and the method returns 0. Rows inserted before that
     * element stay, because no transaction wraps the loop.
     */
    public long insertSessions(JSONArray sessions) {
        try {
            // One ContentValues is reused for all elements. This works because every column is put
            // on each pass, overwriting the previous element's values; a column set for only some
            // elements would carry over into the next row.
            ContentValues cv = new ContentValues();
            long sessionInserted=0;
            for (int i=0;i<sessions.length();i++){
                cv.put(DB_COLUMN_ID,sessions.getJSONObject(i).getString("id"));
                cv.put(DB_COLUMN_SESSION,sessions.getJSONObject(i).getString("sessions"));
                cv.put(DB_COLUMN_SESSION_DURATION,sessions.getJSONObject(i).getString("session_duration"));
                cv.put(DB_COLUMN_CURRENCY,sessions.getJSONObject(i).getString("currency"));
                cv.put(DB_COLUMN_ORIGINAL_PRICE,sessions.getJSONObject(i).getString("original_price"));
                cv.put(DB_COLUMN_MRP_DISCOUNT,sessions.getJSONObject(i).getString("mrp_discount"));
                cv.put(DB_COLUMN_VALIDITY,sessions.getJSONObject(i).getString("validity"));
                cv.put(DB_COLUMN_VALIDITY_ALLOW_INC_BY,sessions.getJSONObject(i).getString("validity_allow_increment_by"));
                cv.put(DB_COLUMN_VALIDITY_PER_INC_PRICE,sessions.getJSONObject(i).getString("validity_per_increment_price"));
                cv.put(DB_COLUMN_MAX_VALIDITY,sessions.getJSONObject(i).getString("max_validity"));
                cv.put(DB_COLUMN_ALW_FREE_VALIDITY_INC_AMT,sessions.getJSONObject(i).getString("allow_free_validity_increment_count"));
                cv.put(DB_COLUMN_CREATED,sessions.getJSONObject(i).getString("created"));
                cv.put(DB_COLUMN_UPDATE,sessions.getJSONObject(i).getString("updated"));
                cv.put(DB_COLUMN_ACTIVE,sessions.getJSONObject(i).getString("active"));
                cv.put(DB_COLUMN_CALL_TYPE,sessions.getJSONObject(i).getString("call_type"));

                // getDouble also accepts numeric strings such as "499.00" and converts them; a
                // non-numeric value throws and ends the whole batch.
                cv.put(DB_COLUMN_PRC_AFTER_MRP_DISCOUNT, sessions.getJSONObject(i).getDouble("price_after_mrp_discount"));
                cv.put(DB_COLUMN_ORIGINAL_PRICE_INCL_GST, sessions.getJSONObject(i).getDouble("original_price_including_gst"));
                cv.put(DB_COLUMN_BEST_PRICE, sessions.getJSONObject(i).getDouble("best_price"));
                cv.put(DB_COLUMN_APPLIED_OFFER, sessions.getJSONObject(i).getString("applied_offer"));
                cv.put(DB_COLUMN_BEST_PRICE_PER_MONTH, sessions.getJSONObject(i).getDouble("best_price_per_month"));
                cv.put(DB_COLUMN_ORIGINAL_PRICE_PER_MONTH, sessions.getJSONObject(i).getDouble("original_price_per_month"));
                cv.put(DB_COLUMN_BEST_PRICE_INCL_GST, sessions.getJSONObject(i).getDouble("best_price_including_gst"));
                cv.put(DB_COLUMN_BEST_PRICE_PER_MONTH_INCL_GST, sessions.getJSONObject(i).getDouble("best_price_per_month_including_gst"));
                cv.put(DB_COLUMN_PLAN_DURATION_IN_MONTH, sessions.getJSONObject(i).getDouble("plan_duration_in_months"));

                // insert returns -1 for a row it cannot write instead of throwing, so a failed row
                // does not stop the loop. -1 reaches the caller only when it came from the last
                // element.
                sessionInserted=sqliteDBInstance.insert(DB_TABLE_BasePlans,null,cv);
            }
            return sessionInserted;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Only the email table is created here. openDB creates base_plans when it is missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DB_CREATE_SCRIPT);
    }

    /**
     * Left empty. With DB_VERSION_NUMBER at 1 it runs only if the version is raised, and even then
     * it changes neither table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int o) {
    }

    /**
     * initialize a database
     */
    public void openDB() throws SQLException {
        // Any failure here, including getWritableDatabase failing, is only printed. Callers are
        // not told that the open failed, and sqliteDBInstance keeps its previous value, possibly
        // null.
        try {
            // The first call, or a call after closeDB, opens the database. Later calls reuse the same handle.
            if (sqliteDBInstance == null || !sqliteDBInstance.isOpen()) {
                // getWritableDatabase runs onCreate the first time the file is created, so the
                // email table exists before the base_plans check below.
                sqliteDBInstance = getWritableDatabase();
            }
            String TABLE_NAME = DB_TABLE_BasePlans; // the table
            // Asks sqlite_master, SQLite's schema table, whether base_plans exists; the table name
            // is bound as an argument.
            Cursor cursor = sqliteDBInstance.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{TABLE_NAME} );

            //If cursor move to first value then table exist
            //else table doesn't exist
            boolean tableExists = cursor.moveToFirst();
            cursor.close();
            // Creating the table here rather than in onCreate means an installed database that
            // lacks base_plans gets it on the next open. An existing base_plans keeps its old
            // columns, because it is never recreated.
            if (!tableExists) {
                sqliteDBInstance.execSQL(DB_CREATE_QUESTIONS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passing null as the where clause deletes every base_plans row. The result is false when the
     * table was already empty, so false does not mean failure.
     */
    public boolean removeBasePlan() {
        int result = sqliteDBInstance.delete(DB_TABLE_BasePlans,null, null);
        Log.e("Result", ""+result);
        return result > 0;
    }

    /**
     * Returns true when a row matched the address; the column is unique, so at most one row is
     * removed.
     */
    public boolean removeEmail(String address) {
        boolean result = sqliteDBInstance.delete(DB_TABLE_NAME, DB_COLUMN_1_NAME + "=?", new String[]{String.valueOf(address)}) > 0;
        return result;
    }


    /**
     * Returns the number of rows changed, which is 0 when oldAddress is not stored. An exception,
     * for example newAddress already existing under the unique constraint, is printed and also
     * reported as 0, so a 0 alone does not tell the two cases apart.
     */
    public long updateEmail(String oldAddress, String newAddress) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(DB_COLUMN_1_NAME, newAddress);
            return sqliteDBInstance.update(DB_TABLE_NAME, cv, DB_COLUMN_1_NAME + "=?", new String[]{String.valueOf(oldAddress)});
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
}

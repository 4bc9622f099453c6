/*
 * Keeps the game's SQLite database in the file named by asset and fills it by running the SQL
 * script at asset path insert. SQLiteOpenHelper calls onCreate when the file is new, and onUpgrade
 * when the version passed in is newer than the stored one; onUpgrade drops every user table and
 * replays the same script. createEmptyDataBase forces that open so that a failed asset read
 * reaches the caller as an IOException. executeSQL runs any single statement and returns SELECT
 * rows as string arrays.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The game's database. It is built from the bundled SQL asset (db_insert) on the first start and
 * again when db_version changes; db_asset names the database file.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Used only to reach the assets when onCreate replays the script.
     */
    private final Context context;
    private final String insert;

    public DBHelper(Context context, int version, String asset, String insert) {
        // No cursor factory, so default cursors are used; version decides whether onCreate or
        // onUpgrade runs on the first open.
        super(context, asset, null, version);
        this.context = context;
        this.insert = insert;
    }

    //データベースが無いか古い場合は同梱のSQLから作る
    public void createEmptyDataBase() throws IOException {
        try {
            // Opening is what triggers onCreate or onUpgrade; onCreate wraps asset read errors in
            // SQLException, and the next line unwraps them so callers see the original
            // IOException.
            getWritableDatabase();
        } catch (SQLException e) {
            if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
            throw e;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //文は行末の「;」で終わる。「--」で始まる行は注釈
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(insert), StandardCharsets.UTF_8))) {
            // Collects the lines of one statement, which may span several lines, until a line ends
            // with ";"; text after the last ";" is never run.
            StringBuilder sql = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines with "--" at the very first column are skipped; an indented "--" line
                // is kept as SQL.
                if (line.trim().isEmpty() || line.startsWith("--")) continue;
                sql.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(sql.toString());
                    sql.setLength(0);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the IOException travels inside the
            // unchecked SQLException.
            throw new SQLException("asset " + insert, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //古い表を消して作り直す
        ArrayList<String> tables = new ArrayList<>();
        // Names are gathered before dropping so the cursor is closed first; sqlite internals and
        // android_metadata are kept because the framework owns them.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata'", null);
        while (cursor.moveToNext()) tables.add(cursor.getString(0));
        cursor.close();
        for (String table : tables) db.execSQL("DROP TABLE \"" + table + "\"");
        // Replays the full script, so every row written since the last build is lost.
        onCreate(db);
    }

    //SELECTは1行ごとに列の配列(NULLは"")を返す。それ以外の文と失敗した文は空のリストを返す。argsは文中の「?」の値
    public ArrayList<String[]> executeSQL(String sql, String... args) {
        ArrayList<String[]> list = new ArrayList<>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Only statements whose first word is select go through rawQuery; anything else
            // returns an empty list even when it succeeds.
            if (sql.trim().toLowerCase(Locale.ROOT).startsWith("select")) {
                Cursor cursor = db.rawQuery(sql, args);
                while (cursor.moveToNext()) {
                    String[] row = new String[cursor.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        // getString turns numbers into text (for example 4 becomes "4"), and NULL
                        // becomes "", so callers cannot tell NULL from empty text.
                        row[i] = cursor.isNull(i) ? "" : cursor.getString(i);
                    }
                    list.add(row);
                }
                cursor.close();
            } else {
                // args fill the "?" placeholders in order.
                db.execSQL(sql, args);
            }
        } catch (SQLException e) {
            // The error is only logged; rows already collected before a failure are still
            // returned.
            Log.d("DBHelper", "" + e);
        }
        return list;
    }
}

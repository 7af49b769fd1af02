/*
 * Tests RelationalRdfCursor against an in-memory SQLite table under Robolectric. Each test queries
 * the table and wraps the result with the shared column map, base Uri and _id key. It then
 * compares the statements read out as space-joined lines. setUp runs before every test, so each
 * test starts from two fresh rows and a map that holds only name and age.
 */
package fr.dalrirex.exmo.rdfprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelationalRdfCursorTest {

	private static final Uri BASE = Uri.parse("http://ex.org/people");
	private SQLiteDatabase db;
	private final Map<String, Uri> col2Uris = new HashMap<String, Uri>();

	@Before
	public void setUp() {
		// A null path gives an in-memory database that is not kept between tests.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE people (_id INTEGER PRIMARY KEY, name TEXT, note TEXT, age INTEGER)");
		db.execSQL("INSERT INTO people VALUES (1, 'ann', 'x', 30), (2, 'bob', 'y', 41)");
		col2Uris.put("name", Uri.parse("http://ex.org/name"));
		col2Uris.put("age", Uri.parse("http://ex.org/age"));
	}

	private RdfCursor query(String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		return new RelationalRdfCursor(cursor, col2Uris, BASE, "_id");
	}

	private static List<String> readAll(RdfCursor rdf) {
		List<String> lines = new ArrayList<String>();
		while (rdf.hasNext()) {
			Statement s = rdf.next();
			lines.add(s.getSubject() + " " + s.getPredicate() + " " + s.getObject());
		}
		return lines;
	}

	@Test
	public void readsMappedColumnsOfEachRowAsStatements() {
		assertEquals(List.of(
				"http://ex.org/people/1 http://ex.org/name ann",
				"http://ex.org/people/1 http://ex.org/age 30",
				"http://ex.org/people/2 http://ex.org/name bob",
				"http://ex.org/people/2 http://ex.org/age 41"),
				readAll(query("SELECT * FROM people ORDER BY _id")));
	}

	@Test
	public void skipsNullsGivesEmptyBlobTextIgnoresMissingColumnsAndEmptyCursor() {
		db.execSQL("UPDATE people SET age = NULL WHERE _id = 2");
		db.execSQL("UPDATE people SET name = x'00ff' WHERE _id = 1");
		// This column is not in the query result, and the expected lines show that it is ignored
		// rather than failing.
		col2Uris.put("missing", Uri.parse("http://ex.org/missing"));
		assertEquals(List.of(
				"http://ex.org/people/1 http://ex.org/name ",
				"http://ex.org/people/1 http://ex.org/age 30",
				"http://ex.org/people/2 http://ex.org/name bob"),
				readAll(query("SELECT * FROM people ORDER BY _id")));
		assertFalse(query("SELECT * FROM people WHERE _id = 3").hasNext());
	}

	@Test
	public void moveToFirstRestartsTheStatements() {
		List<String> all = readAll(query("SELECT * FROM people ORDER BY _id"));
		RdfCursor rdf = query("SELECT * FROM people ORDER BY _id");
		// Probing with hasNext first checks that the restart still begins at the first statement.
		rdf.hasNext();
		rdf.moveToFirst();
		assertEquals(all, readAll(rdf));
		// A second restart after reading to the end must yield the full list again.
		rdf.moveToFirst();
		assertEquals(all, readAll(rdf));
		RdfCursor empty = query("SELECT * FROM people WHERE _id = 3");
		empty.moveToFirst();
		assertFalse(empty.hasNext());
	}
}

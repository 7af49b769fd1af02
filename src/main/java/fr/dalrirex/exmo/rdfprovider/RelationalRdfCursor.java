package fr.dalrirex.exmo.rdfprovider;

import android.database.Cursor;
import android.net.Uri;

import java.util.Map;

public class RelationalRdfCursor extends RdfCursor {

	/** \brief Constructor that initializes the rdf cursor 
	 * 
	 * @param cursor the relational cursor 
	 * @param col2Uris the Map<relational column to rdf Uri> 
	 * @param baseUri the base Uri of the Rdf file 
	 * @param idColumn the relational column having the identification bnode 
	 */
	public RelationalRdfCursor(
			Cursor cursor, Map<String, Uri> col2Uris, Uri baseUri, String idColumn) {
		
		this.cursor = cursor;
		this.col2Uris = col2Uris;
		this.baseUri = baseUri;
		
		// Keep only the columns that have a mapped Uri 
		
		int nbColumn = cursor.getColumnCount();
		int count = 0;
		int[] foundIdx = new int[col2Uris.size()];
		for (int i=0; i<nbColumn; i++) {
			if (col2Uris.containsKey(cursor.getColumnName(i))) {
				foundIdx[count++] = i;
			}
		}
		if (count < col2Uris.size()) { // Shrink the idx array to the mapped columns found
			idx = new int[count];
			System.arraycopy(foundIdx, 0, idx, 0, count);
		}
		else idx = foundIdx;
		
		idIdx = cursor.getColumnIndex(idColumn);
		
	}
	
	private final Cursor cursor;
	private final Map<String, Uri> col2Uris;
	private final Uri baseUri;
	private final int[] idx;
	private final int idIdx;
	private int currentId = -1;
	private int currentIdx = -1;
	private Statement stmt;
	
	/**
	 * Starts true so the first hasNext() computes a statement; later calls return the cached
	 * result until next() is called.
	 */
	private boolean nextCalled = true;
	private boolean hasNext = false;
	public static final String defaultString = new String("");
	
	@Override
	public boolean hasNext() {
		if (nextCalled) {
			nextCalled = false;
			// Stop when the cursor is past its rows, or all mapped columns of the last row are
			// used.
			if (cursor.isAfterLast() || (currentIdx >=idx.length && cursor.isLast()))
			{
				hasNext = false;
				return hasNext;
			}
			// Move to the next row before the first row or once every mapped column of the current
			// row is used.
			if (currentIdx == idx.length || currentIdx == -1) {
			
				if (!cursor.moveToNext()) {
					return false;
				}
				currentIdx = 0;
				currentId = cursor.getInt(idIdx);
			}
			String str;
			try {
				str = cursor.getString(idx[currentIdx]);
			}
			catch (Exception e) {
				// A column that cannot be read as text gives an empty object instead of failing.
				str = defaultString;
			}
			
			if (str == null) {
				// Null value: skip this column and move on to the next one
				stmt = new Statement(baseUri.toString() +"/" + currentId, col2Uris.get(cursor.getColumnName(idx[currentIdx])).toString(), "");
				currentIdx++;
				nextCalled = true;
				return hasNext();
			}
			String pred = col2Uris.get(cursor.getColumnName(idx[currentIdx])).toString();
			currentIdx++;
			// The subject is the base Uri, "/", then the row id: base "b" and id 5 give "b/5".
			stmt = new Statement(baseUri.toString() +"/" + currentId,
					pred, str);
			hasNext = true;
			return hasNext;
		} else {
			return hasNext;
		}
		
	}

	@Override
	public Statement next() {
		nextCalled = true;
		return stmt;
	}

	@Override
	public void moveToFirst() {
		boolean hasFirst = cursor.moveToFirst();
		// Restart at the first mapped column of the first row, if there is one.
		this.currentIdx = 0;
		if (hasFirst) currentId = cursor.getInt(idIdx);
		nextCalled = true;
		
	}

}

/*
 * Builds a two-row in-memory cursor, maps its name and city columns to predicate Uris, and wraps
 * it with a base Uri and the _id key column to print each row's statements as subject, predicate
 * and object.
 */
import android.database.MatrixCursor;
import android.net.Uri;

import fr.dalrirex.exmo.rdfprovider.RdfCursor;
import fr.dalrirex.exmo.rdfprovider.RelationalRdfCursor;
import fr.dalrirex.exmo.rdfprovider.Statement;

import java.util.HashMap;
import java.util.Map;

/** Reads the rows of a MatrixCursor as RDF statements and prints them. */
public class Example {
	public static void main(String[] args) {
		MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name", "city"});
		cursor.addRow(new Object[] {1, "Ann", "Lyon"});
		// The second row's city is null; the tests expect a null cell to give no statement.
		cursor.addRow(new Object[] {2, "Bob", null});
		Map<String, Uri> col2Uris = new HashMap<String, Uri>();
		col2Uris.put("name", Uri.parse("http://xmlns.com/foaf/0.1/name"));
		col2Uris.put("city", Uri.parse("http://example.org/city"));
		RdfCursor rdf = new RelationalRdfCursor(cursor, col2Uris, Uri.parse("http://example.org/people"), "_id");
		while (rdf.hasNext()) {
			Statement s = rdf.next();
			System.out.println(s.getSubject() + " " + s.getPredicate() + " " + s.getObject());
		}
	}
}

package fr.dalrirex.exmo.rdfprovider;

/** \brief Cursor over RDF statements */
public abstract class RdfCursor {

	/** \brief Tells whether a statement is left to read */
	public abstract boolean hasNext();

	/** \brief Gives the next statement */
	public abstract Statement next();

	/** \brief Restarts at the first statement */
	public abstract void moveToFirst();

}

package fr.dalrirex.exmo.rdfprovider;

/** \brief One RDF statement: subject, predicate and object */
public class Statement {

	/** \brief Constructor that keeps the three parts of the statement
	 * 
	 * @param subject the subject Uri
	 * @param predicate the predicate Uri
	 * @param object the object text
	 */
	public Statement(String subject, String predicate, String object) {
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	private final String subject;
	private final String predicate;
	private final String object;

	public String getSubject() {
		return subject;
	}

	public String getPredicate() {
		return predicate;
	}

	public String getObject() {
		return object;
	}

}

package tiger.generator.exception;

/**
 * This class represents a specific GeneratorException. The error message is enhanced with the name of the file, which the transform plugin tries to parse.
 * 
 * Another task of this class is to save the name of the file, which the parsing and transformation is dealt with.
 * 
 */
public class GeneratorException extends Exception {

	/** Name of the file, which must be parsed */
	private String file = "";

	/**
	 * This constructor calls super(error) and saved the file to the corresponding field.
	 * 
	 * @param error
	 *            Error message
	 * @param file
	 *            Name of the file
	 */
	public GeneratorException (String error, String file) {
		super (error);
		this.file = file;
	}

	/**
	 * Reimplementation of the super-method. The original error message is enhances with the name of the file, which is connected with this exception.
	 */
	public String getMessage () {
		String message = super.getMessage ();
		// No separator is inserted, so the message "bad token" and the file "a.xml" give "bad
		// tokenin --> a.xml". A null message gives "nullin --> a.xml".
		message += "in --> " + file;
		return message;
	}

}

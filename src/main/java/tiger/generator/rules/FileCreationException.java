package tiger.generator.rules;

/**
 * This class represents an exception, which should be thrown if something goes wrong while
 * generating files in the file system.
 */
public class FileCreationException extends RuntimeException {
	
	/**
	 * Unchecked, so callers need not declare it; the message is the only detail carried.
	 */
	public FileCreationException(String msg){
		super(msg);
	}

}

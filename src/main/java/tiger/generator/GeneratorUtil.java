/*
 * Static helpers the generator uses: reading a VLSpec serialized as java.beans XML, and
 * overwriting copies of files.
 */
package tiger.generator;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import vlspec.VLSpec;

/**
 * Helpers of the generator: the template file type, loading a specification and copying files.
 */
public class GeneratorUtil {

	/** file extension of the JET templates that write Java files */
	public static final String JET_JAVA_TYPE = "javajet";

	/**
	 * Loads a VLSpec from a file written by java.beans.XMLEncoder (or by hand in its format).
	 */
	public static VLSpec loadVLSpec(String path) throws IOException {
		// The decoder uses VLSpec's class loader so the spec classes resolve inside the plug-in;
		// try-with-resources closes the decoder and the file stream on any exit.
		try (XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(path)), null, null,
				VLSpec.class.getClassLoader())) {
			// Only the first object of the file is read; a root of another type fails with
			// ClassCastException.
			return (VLSpec) decoder.readObject();
		}
	}

	/**
	 * Copies the source file to the target file, replacing it.
	 */
	public static void copy(File source, File target) throws IOException {
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}

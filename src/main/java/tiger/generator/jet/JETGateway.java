package tiger.generator.jet;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.codegen.jet.JETException;
import org.eclipse.emf.codegen.jmerge.JControlModel;
import org.eclipse.emf.codegen.jmerge.JMerger;
import org.eclipse.emf.codegen.util.CodeGenUtil;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

import tiger.TIGERPlugin;
import tiger.generator.GeneratorUtil;

/**
 * This class is the single point of access for using JET. Simply generate an object of this type and send a message to start the generation.
 * 
 * 
 */
public class JETGateway {

	/** target folder for the new file */
	private String targetFolder = "";

	/** packagename for the new file */
	private String packagename = "";

	/** filename of the new file */
	private String targetFile = "";

	/** path to the used template */
	private String templateUri = "";

	/** all classpath variables. Necessary for JET */
	private List<IClasspathEntry> classpathEntries = new Vector<IClasspathEntry> ();

	/** file extension of the used template */
	private String templateFileExtension = "";

	/**
	 * The contructor initializes the JETGateway with a chosen targetfolder.
	 * 
	 * @param targetFolder
	 */
	public JETGateway (String targetFolder) {
		this.targetFolder = targetFolder;

		// A failure here is only printed. The gateway is still built, keeping any classpath
		// entries added before the failure.
		try {
			// TODO: replace "de.tuberlin.tiger.generator" with TIGER.plugin.id
			setAllLibraries ("de.tuberlin.tiger.generator");
		} catch (JETException e) {
			e.printStackTrace ();
		}

	}

	/**
	 * The generate method creates a instance of the JETEmitter class, sets all necessary parameters to this object and sends the generate()-message to it.
	 * 
	 * @param monitor
	 * @param data
	 * @throws CoreException
	 */
	public void generate (IProgressMonitor monitor, Object data) throws CoreException {

		// create the emitter
		MyJETEmitter emitter = new MyJETEmitter (getTemplateUri ());
		// The emitter compiles templates against the classpath variables bound in setAllLibraries.
		emitter.getClasspathEntries ().addAll (classpathEntries);
		// Each sub-monitor uses one unit of the caller's monitor.
		IProgressMonitor sub = new SubProgressMonitor (monitor, 1);

		try {
			String result = emitter.generate (sub, new Object[] { data });
			// Saves only if generate returns. A JETException from either call is printed and
			// reaches the caller as a CoreException, as does a CoreException from save.
			save (monitor, result);
		} catch (JETException e) {
			e.printStackTrace ();
			throw new CoreException (new Status (IStatus.ERROR, "de.tuberlin.tiger.generator", 0, e.getMessage (), e));
		}
	}

	/**
	 * Sets the classpath variables for the libraries of the given plugin and adds the matching classpath entries.
	 * 
	 * @param pluginID
	 * @throws JETException
	 */
	private void setAllLibraries (String pluginID) throws JETException {

		// Each name is bound to the Bundle-ClassPath element at the same index, so "TIGER_JAR"
		// gets the first element.
		String variableNames[] = { "TIGER_JAR" };

		Bundle bundle = Platform.getBundle (pluginID);
		String requires = bundle.getHeaders ().get (Constants.BUNDLE_CLASSPATH);
		ManifestElement elements[] = null;
		try {
			elements = ManifestElement.parseHeader (Constants.BUNDLE_CLASSPATH, requires);
		} catch (BundleException e) {
			e.printStackTrace ();
		}

		for (int i = 0; i < variableNames.length; i++) {
			ManifestElement element = elements[i];
			URL url = bundle.getEntry (element.getValue ());

			// If the bundle lacks that entry, neither the variable nor a classpath entry is added.
			if (url != null) {
				try {
					IPath path = new Path (Platform.asLocalURL (url).getFile ());
					// The variable is rebound only when its path differs from the current one.
					if (!path.equals (JavaCore.getClasspathVariable (variableNames[i]))) {
						JavaCore.setClasspathVariable (variableNames[i], path, null);
					}
				} catch (MalformedURLException exception) {
					throw new JETException (exception);
				} catch (JavaModelException exception) {
					throw new JETException (exception);
				} catch (IOException exception) {
					throw new JETException (exception);
				}

				// set classpath
				IClasspathEntry entry = JavaCore.newVariableEntry (new Path (variableNames[i]), null, null);
				classpathEntries.add (entry);
			}

		}

	}

	/**
	 * Saves this content to the target file within the current target container. If the file already exists, the existing file is merged with the new content. If the file doesn't exist, a
	 * new file is created with the new contents.
	 * 
	 * The files location is based solely on the targetFolder and package name.
	 * 
	 * @param monitor
	 *            The progress monitor to be used during the save operation.
	 * @param contents
	 *            The new contents of the file.
	 * 
	 * @exception CoreException
	 *                If the save failed.
	 * @exception JETException
	 *                If the container could not be found or created, or the existing file could not be read.
	 */
	public IFile save (IProgressMonitor monitor, String contents) throws CoreException, JETException {

		// create required paths (targetFile is a .java file)
		IContainer container = findOrCreateContainer (monitor, targetFolder, packagename);
		if(container == null) {
			throw new JETException ("Cound not find or create container for package " + packagename + " in "
					+ targetFolder);
		}
		// The file name must already include its extension, which setTargetFile adds.
		IFile result = container.getFile (new Path (targetFile));

		// file exists?
		if(result.exists ()) {

			// create and set contents for merger
			JMerger merger = getJMerger ();
			// The new content is the source and the existing file is the target; merge.xml decides
			// what is kept from the existing file.
			merger.setSourceCompilationUnit (merger.createCompilationUnitForContents (contents));

			try {
				merger
						.setTargetCompilationUnit (merger.createCompilationUnitForInputStream (new FileInputStream (result
								.getLocation ().toFile ())));
			} catch (FileNotFoundException e) {
				e.printStackTrace ();
				throw new JETException (e);
			}

			// do the merging
			merger.merge ();

			// contents for return file
			InputStream mergedContents = new ByteArrayInputStream (merger.getTargetCompilationUnitContents ().getBytes ());

			// set resulting file content
			result.setContents (mergedContents, true, false, monitor);
		}
		// otherwise create the file and set the contents
		else {
			// getBytes uses the platform default charset.
			InputStream contentStream = new ByteArrayInputStream (contents.getBytes ());
			// false means the resource is not forced if it is out of sync with the file system.
			result.create (contentStream, false, monitor);
		}
		return result;
	}

	/**
	 * Returns a JMerger instance whose control model is read from the merge.xml file of the plugin.
	 * 
	 * @return JMerger instance.
	 */
	private JMerger getJMerger () {
		JMerger jmerger = new JMerger ();

		// merge.xml is read from the plugin's source folder, under the path returned by
		// getPluginPath.
		String uri = getPluginPath () + "/src/tiger/generator/jet/merge.xml";

		// create + set the controlModel
		JControlModel controlModel = new JControlModel (uri);
		jmerger.setControlModel (controlModel);

		return jmerger;
	}

	/**
	 * Finds or creates the container for the given package below the target directory.
	 */
	private IContainer findOrCreateContainer (IProgressMonitor progressMonitor, String targetDirectory,
			String packageName) throws CoreException {
		// Dots become folders: folder "gen" and package "a.b" give "gen/a/b". An empty package
		// gives "gen/".
		IPath outputPath = new Path (targetDirectory + "/" + packageName.replace ('.', '/'));
		IProgressMonitor sub = new SubProgressMonitor (progressMonitor, 1);
		IPath localLocation = null;

		// true makes missing folders get created.
		return CodeGenUtil.findOrCreateContainer (outputPath, true, localLocation, sub);
	}

	/**
	 * Setter for targetFolder.
	 * 
	 * @param targetFolder
	 * 
	 */
	public void setTargetFolder (String targetFolder) {
		this.targetFolder = targetFolder;
	}

	/**
	 * Setter for targetFile.
	 * 
	 * @param file
	 * 
	 */
	public void setTargetFile (String file) {
		// setTemplateFileExtension must be called first. ".java" is appended only when the
		// extension equals JET_JAVA_TYPE.
		if(templateFileExtension.equals (GeneratorUtil.JET_JAVA_TYPE)) {
			this.targetFile = file + ".java";
		}
		else {
			this.targetFile = file;
		}

	}

	/**
	 * Getter for templateUri.
	 * 
	 * @return
	 */
	public String getTemplateUri () {
		return templateUri;
	}

	/**
	 * Setter for templateUri.
	 * 
	 * @param packagename
	 * @param filename
	 */
	public void setTemplateUri (String packagename, String filename) {

		URL urlLocal;
		URL resolveURL;
		// The package "x", file "Foo" and extension "ext" give
		// "/src/tiger/generator/templates/x/Foo.ext". The extension must be set before this call.
		String fullname = "/src/tiger/generator/templates/";
		// check if there is a special sub directory
		if(!packagename.equals ("")) {
			fullname += packagename + "/";
		}
		fullname += filename + "." + getTemplateFileExtension ();
		// find the absolute path of the jet template
		urlLocal = TIGERPlugin.getDefault ().find (new Path (fullname));
		try {
			// On IOException, templateUri keeps its previous value, which is "" by default.
			resolveURL = Platform.resolve (urlLocal);
			templateUri = resolveURL.getPath ();
		} catch (IOException e) {

		}
	}

	/**
	 * Gets the location of the generator plugin without its first 7 characters and its last character.
	 * 
	 * @return Path
	 */
	public static String getPluginPath () {
		String p = Platform.getBundle ("de.tuberlin.tiger.generator").getLocation ();
		// The first 7 characters and the last one are dropped: "abcdefg/x/y/" gives "/x/y".
		// Locations shorter than 8 characters throw.
		p = p.substring (7, p.length () - 1);
		return p;
	}

	/**
	 * Setter for packagename.
	 * 
	 * @param packagename
	 */
	public void setPackagename (String packagename) {
		this.packagename = packagename;
	}

	/**
	 * Getter for targetFile.
	 * 
	 * @return
	 */
	public String getTargetFile () {
		return targetFile;
	}

	/**
	 * Getter for templateFileExtension.
	 * 
	 * @return templateFileExtension
	 */
	public String getTemplateFileExtension () {
		return templateFileExtension;
	}

	/**
	 * Setter for templateFileExtension.
	 * 
	 * @param templateFileExtension
	 */
	public void setTemplateFileExtension (String templateFileExtension) {
		this.templateFileExtension = templateFileExtension;
	}

}

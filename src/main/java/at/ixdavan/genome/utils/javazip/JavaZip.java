package at.ixdavan.genome.utils.javazip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Klasse, um Dateien komprimieren bzw. dekomprimieren zu können
 */
public class JavaZip
{
	/**
	 * Buffer size in bytes, used both for reading files and for copying zip entries.
	 */
	final static int	BUFFER = 2048;		// Buffer for File-Streams
	String				zipFile;			// Name of the zipfile
	FilenameFilter		acceptedFiles;		// Filenamefilter to accept individual Filenames
	int					methode;			// Zip-Methode: STORED (Store without compression) or DEFLATED (Store with compression)
	int					compressionLevel;	// Compressionlevel: 0..9; 0 = store without compression; 1 = fast compression; 9 = best compression

	/**
	 * Constructor
	 * @param zipFile
	 */
	public JavaZip(File zipFile)
	{
		this(zipFile.getAbsolutePath());
	}


	/**
	 * Constructor
	 * Use the standartfilter
	 * @param zipFile
	 */
	public JavaZip(String zipFile) throws IllegalArgumentException
	{
		this.zipFile 	= zipFile;

		// A null name throws NullPointerException here. Note that this.zipFile is assigned before
		// the length check.
		if(zipFile.length() == 0)
			throw new IllegalArgumentException("No Filename provided");
		acceptedFiles	= new JavaZipStandartFilter();
		methode			= java.util.zip.ZipOutputStream.DEFLATED;	//Use compression
		compressionLevel = 9;
	}


	/**
	 * Set another filenamefilter
	 * @param acceptedFiles
	 */
	public void setFilenameFilter(FilenameFilter acceptedFiles)
	{
		this.acceptedFiles = acceptedFiles;
	}


	/**
	 * Get the filenamefilter
	 * @return FilenameFilter
	 */
	public FilenameFilter getFilenameFilter()
	{
		return acceptedFiles;
	}


	/**
	 * Method setMethode
	 * @param methode
	 */
	public void setMethode(int methode)
	{
		this.methode = methode;
	}


	/**
	 * Method setCompressionLevel
	 * @param compressionLevel
	 */
	public void setCompressionLevel(int compressionLevel)
	{
		this.compressionLevel = compressionLevel;
	}


	/**
	 * Get the size of the zipfile
	 * @return long or -1 if the file doesn't exist
	 */
	public long getSize()
	{
		// Returns -1 for a missing file. An existing empty file returns 0.
		File zipFile = new File(this.zipFile);
		if(zipFile.exists())
			return zipFile.length();
		else
			return -1;
	}


	/**
	 * Get the zipfile
	 * @return File-Object to the zipfile
	 */
	public File getFile()
	{
		return new File(this.zipFile);
	}


	/**
	 * Method zip
	 * @param fromDirectory the directory to compress
	 * @param subDirs include the subdirectories?
	 * @param path the path, where the zipped file is later on
	 * @return int the number of compressed files
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private int zip(File fromDirectory, boolean subDirs, ZipOutputStream outZipped, boolean closeOutZipped, String path) throws FileNotFoundException, IOException
	{
		// Vars
		SimpleDateFormat nowFormat;
		BufferedInputStream 	origin = null;
		int						fileCount = 0;
		byte[] 					data = new byte[BUFFER];


		if(outZipped == null)  // first call
		{
			outZipped = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
			outZipped.setMethod(methode);
			outZipped.setLevel(compressionLevel);
			nowFormat = new SimpleDateFormat("dd. MMM yyyy hh:mm");
			outZipped.setComment("Zip created on " + nowFormat.format(new Date()) + " by JavaZip. JavaZip was developed in Feb. 2002 by Alex Example");
		}

		// listFiles returns null when fromDirectory cannot be listed, and the loop then throws
		// NullPointerException.
		File[] files = fromDirectory.listFiles(acceptedFiles);

		for(int i = 0; i < files.length; i++)
		{
			if(files[i].isDirectory() && subDirs)
			{
				String subPath = "";

				// Entry names are built with the platform separator, so on Windows they contain
				// backslashes, for example "sub\\a.txt".
				if(path.length() > 0)
					subPath = path + File.separatorChar + files[i].getName();
				else
					subPath = files[i].getName();

				int fileSubCount = zip(new File(fromDirectory, files[i].getName()), true, outZipped, false, subPath); // same ZipOutputStream
				fileCount += fileSubCount;
			}

			if(files[i].isFile())
			{
				fileCount++;
				// If a read or write throws, the stream is never closed, and neither is the zip
				// output stream.
				origin = new BufferedInputStream(new FileInputStream(files[i]), BUFFER);
				String fileName = "";

				if(path.length() > 0)
					fileName = path + File.separatorChar + files[i].getName();
				else
					fileName = files[i].getName();

				ZipEntry entry = new ZipEntry(fileName);
				entry.setTime(files[i].lastModified());
				outZipped.putNextEntry(entry);  //Neuer Eintrag (neue Datei)

				int read = 0;
				while((read = origin.read(data, 0, BUFFER)) != -1)
					outZipped.write(data, 0, read);

				origin.close();
			}
		}

		if(closeOutZipped)
		{
			if(outZipped != null)
				outZipped.close();
		}

		return fileCount;
	}


	/**
	 * Zippe alle Dateien im gegebenen Verzeichnis (wenn subDirs, sowie in deren Unterverzeichnissen)
	 * Wenn subDirs, werden die Dateien in ihrer Verzeichnishierarchie gezipped, ansonsten liegen alle Dateien in einer Ebene
	 * @param fromDirectory
	 * @param subDirs include the subdirectories?
	 * @return int the number of compressed files
	 * @throws IllegalArgumentException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public int zip(File fromDirectory, boolean subDirs) throws IllegalArgumentException, FileNotFoundException, IOException
	{
		int fileCount = 0;
		// Is fromDirectory an Directory?
		if(!fromDirectory.isDirectory() || !fromDirectory.canRead())
			throw new IllegalArgumentException("provided argument fromDirectory is no directory or not readable!");

		// An empty path makes top-level files appear at the archive root.
		fileCount = zip(fromDirectory, subDirs, null, true, "");

		return fileCount;
	}



	/**
	 * Dekomprimiere das Archiv in das gegebene Verzeichnis
	 * @param toDirectory
	 * @return int the number of decompressed files
	 * @throws IllegalArgumentException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public int unzip(File toDirectory) throws IllegalArgumentException, FileNotFoundException, IOException
	{
		// Create this directories (as far as needed)
		if(!toDirectory.exists() && !toDirectory.mkdirs())
			throw new IllegalArgumentException("provided directory " + toDirectory.getName() + " doesn't exist and can't be created!");

		// Is toDirectory an Directory and write?
		if(!toDirectory.isDirectory() || !toDirectory.canWrite())
			throw new IllegalArgumentException("provided argument toDirectory is no directory or not writeable!");

		System.out.println("extracting fils to: " + toDirectory);

		// Vars
		int					fileCount = 0;
		BufferedOutputStream dest = null;
		BufferedInputStream  is = null;
		// The ZipFile is never closed.
		ZipFile zipfile = new ZipFile(this.zipFile);
		Enumeration e = zipfile.entries();
		File 				destFile = null;

		while(e.hasMoreElements())
		{
			ZipEntry entry = (ZipEntry)e.nextElement();
			// Directory entries only create the directory
			if(entry.isDirectory())
			{
				// Every entry name goes through resolveEntry, so an entry like "../x" throws
				// IOException instead of being written outside toDirectory.
				resolveEntry(toDirectory, entry.getName()).mkdirs();
				continue;
			}
			fileCount++;
			is = new BufferedInputStream(zipfile.getInputStream(entry));
			int read = 0;
			byte[] data = new byte[BUFFER];

			destFile	= resolveEntry(toDirectory, entry.getName());

			// Parent directories are created because archives may list files without separate
			// directory entries.
			if(!destFile.getParentFile().exists())
			{
				destFile.getParentFile().mkdirs();
			}

			dest = new BufferedOutputStream(new FileOutputStream(destFile.getCanonicalFile()), BUFFER);
			while((read = is.read(data, 0, BUFFER)) != -1)
	   		 	dest.write(data, 0, read);
			dest.flush();
			dest.close();
			is.close();
		}

		return fileCount;
	}


	/**
	 * Resolve an entry name below the given directory
	 * @param toDirectory
	 * @param name
	 * @return File the resolved file inside toDirectory
	 * @throws IOException if the entry resolves outside of toDirectory
	 */
	private static File resolveEntry(File toDirectory, String name) throws IOException
	{
		// Both paths are made canonical, so ".." segments and symbolic links are resolved before
		// the prefix test. Path.startsWith compares whole name elements, so "/a/bc" is not inside
		// "/a/b".
		File base = toDirectory.getCanonicalFile();
		File resolved = new File(base, name).getCanonicalFile();
		if(!resolved.toPath().startsWith(base.toPath()))
			throw new IOException("zip entry " + name + " is outside of the target directory");
		return resolved;
	}


	/**
	 * Endet das erste Argument auf .zip, wird dieses Archiv dekomprimiert, sonst wird gezippt
	 * Beim Zippen werden automatisch die Sub-Verzeichnisse mitgezipped!
	 * @param argv Archivname und Verzeichnisname bzw. Verzeichnisname-Archivname
	 */
	public static void main (String[] argv)
	{
		try
		{
			String				suffix 	= "";
			String 				folder  = "";
			String 				file	= "";
			boolean				zip;


			if(argv.length != 2)
			{
				System.out.println("java JavaZip quelle ziel");
				return;
			}

			// An argument ending in ".zip" means unzip argv[0] into argv[1]. Otherwise argv[0] is
			// zipped into archive argv[1].
			if(argv[0].endsWith(".zip"))
			{
				file	= argv[0];
				folder	= argv[1];
				zip		= false;
			}
			else
			{
				file	= argv[1];
				// Folder with suffix
				if(argv[0].indexOf("*") > -1)
				{
					folder = argv[0].substring(0, argv[0].indexOf("*") - 1);
					suffix = argv[0].substring(argv[0].lastIndexOf("*"));
				}
				// Folder without suffix
				else
				{
					File tmpFile = new File(argv[0]);
					if(tmpFile.isFile())
					{
						folder = tmpFile.getParent();
						// A single file is zipped by filtering its parent directory on its full
						// name. Any other file ending in the same name is included too.
						suffix = tmpFile.getCanonicalFile().getName();
					}
					else
						folder = tmpFile.getPath();
				}
			zip = true;
			}

			// Test Funktions
			JavaZip test 	  	= new JavaZip(file);
			if(suffix.length() > 0)
				test.setFilenameFilter(new JavaZipSuffixFilter(suffix));

			if(zip)
				test.zip  (new File(folder), true);
			else
				test.unzip(new File(folder));

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}

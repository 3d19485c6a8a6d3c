/*
 * Reads and writes the experiment XML format: a root element holding a "general" element plus
 * "classes" and "slides" lists, all data kept in attributes. parseProjectFile scans the root's
 * children twice. The first pass takes the class and slide counts from "general" and uses them to
 * size the arrays, and the second pass fills those arrays from the class and slide elements. It
 * returns a two-slot array holding a seven-column slide table and the ExperimentInfo. saveProject
 * takes that same table layout and ExperimentInfo, rebuilds a DOM tree with the same attribute
 * names and writes it out indented, so the two methods round-trip each other's output.
 */
package at.ixdavan.genome.arraynormgui.xml;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentInfo;
import at.ixdavan.genome.arraynormcore.plugins.PluginManager;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class handles the reading and writing of an Experiment-XMLFile.
 *  
 *
 */
public class ArrayNormExperimentHandler 
{
	
	/**
	 * only static methods are used
	 *
	 */
	public ArrayNormExperimentHandler()
	{
		
	}

	/**
	 * Any text Long.valueOf rejects yields null instead of an exception. For example, "42" gives
	 * 42L, while "null" or "" gives null.
	 */
	private static Long parseMarsID(String value)
	{
		try
		{
			return Long.valueOf(value);
		}
		catch (NumberFormatException ex)
		{
			return null;
		}
	}

	
	/**
	 * This function reads an Experiment-XML-File, fills a new ExperimentInfo
	 * with the general experiment-information and returns it together with
	 * the slide information stored in the Experiment-XML-File.
	 * 
	 * PRECONDITION:  path contains the correct path to an XML-File
	 *
	 * @param path the path to the XMLFile
	 * @return alltogether containing 0: the information about all the slides of this experiment
	 * 								  1: the experiment info
	 */
	public static Object[] parseProjectFile(File path)
	{
		// Reset to 0 before each list is read, then used as the next free slot, so entries land in
		// document order.
		int cnt;
		ExperimentInfo expInf = new ExperimentInfo();
		Object tabdat[][] = null;
		Object[] alltogether = null;
		
		Document doc = XMLHandler.readXMLFile(path);
		int[] classindex = null, slideindex = null, src_biocond = null, pairsindex = null;
		String[] srcfilename = null, slidealias = null;
		boolean[] is_revlabeled = null;
		
		// normalize merges adjacent text nodes below the root, so each name check sees whole
		// nodes.
		Element experiment = doc.getDocumentElement();
		experiment.normalize();
		
		NodeList allelements = experiment.getChildNodes();
		// Only "general" is handled in this first pass, because its counts must be known before
		// the arrays below can be sized. If "general" appears twice, the later one wins.
		for (int k=0; k < allelements.getLength(); k++)
		{
			
			Node elem = allelements.item(k);
			if (elem.getNodeName().equals("general"))
			{
				NamedNodeMap attrs = elem.getAttributes();
				// Each attribute read here must exist: getNamedItem returns null for a missing
				// one, and the getNodeValue call on it then throws NullPointerException.
				expInf.experimentName = attrs.getNamedItem("expname").getNodeValue();
				expInf.userName = attrs.getNamedItem("username").getNodeValue();
				expInf.shortInfo = attrs.getNamedItem("shortinfo").getNodeValue();
				expInf.loader = PluginManager.getManager().getFileLoaderByClass(attrs.getNamedItem("loaderclass").getNodeValue());
				// parseInt throws NumberFormatException if either count is not a plain integer.
				expInf.classCount = Integer.parseInt(attrs.getNamedItem("numclasses").getNodeValue());
				expInf.slideCount = Integer.parseInt(attrs.getNamedItem("numslides").getNodeValue());
			}
		}
		
		
		
		// Arrays are sized from the declared counts. If there are more class or slide elements
		// than declared, writing at cnt throws ArrayIndexOutOfBoundsException. If there are fewer,
		// the trailing slots keep 0, null or false.
		classindex = new int[expInf.classCount]; 
        expInf.classNames = new String[expInf.classCount];
		// marsClassIDs and marsSlideIDs are filled from the mars id attributes below; values that
		// are not numbers stay null and save writes them back as "null".
		expInf.marsClassIDs = new Long[expInf.classCount];
		slideindex = new int[expInf.slideCount]; 
		srcfilename = new String[expInf.slideCount];
		expInf.marsSlideIDs = new Long[expInf.slideCount];
		src_biocond = new int[expInf.slideCount];
		is_revlabeled = new boolean[expInf.slideCount];
		pairsindex = new int[expInf.slideCount];
		slidealias = new String[expInf.slideCount];
		
		
		for (int k=0; k < allelements.getLength(); k++)
		{
			Node elem = allelements.item(k);
			if (elem.getNodeName().compareTo("general")== 0)
			{
			}
			String dummy;
			if (elem.getNodeName().compareTo("classes") == 0)
			{
				// Child lists also contain whitespace text and comment nodes, which is why each
				// child is filtered by name before its attributes are read.
				if (elem.hasChildNodes())
				{
					NodeList classlist = elem.getChildNodes();
					cnt = 0;
					for (int i=0; i < classlist.getLength(); i++)
					{
						Node singleClass = classlist.item(i);
						if (singleClass.getNodeName().compareTo("class") == 0)
						{
							dummy = singleClass.getAttributes().getNamedItem("classindex").getNodeValue();
							// The slot comes from cnt, not from this classindex value, so a file
							// listing classindex 3 first still stores that class in slot 0.
							classindex[cnt] = Integer.parseInt(dummy);
							// The mars id is read, so the attribute must exist.
							dummy = singleClass.getAttributes().getNamedItem("classmarsid").getNodeValue();
							expInf.marsClassIDs[cnt] = parseMarsID(dummy);
                            expInf.classNames[cnt] = singleClass.getAttributes().getNamedItem("classname").getNodeValue();
							cnt++;
						}
					}
				}
			}
			if (elem.getNodeName().compareTo("slides") == 0)
			{
				if (elem.hasChildNodes())
				{
					NodeList slideslist = elem.getChildNodes();
					cnt = 0;
					for (int i=0; i < slideslist.getLength(); i++)
					{
						Node snglslide = slideslist.item(i);
						if (snglslide.getNodeName().compareTo("slide") == 0)
						{
							
							dummy = snglslide.getAttributes().getNamedItem("slideindex").getNodeValue();
							slideindex[cnt] = Integer.parseInt(dummy);
							dummy = snglslide.getAttributes().getNamedItem("slidemarsid").getNodeValue();
							expInf.marsSlideIDs[cnt] = parseMarsID(dummy);
							srcfilename[cnt] = snglslide.getAttributes().getNamedItem("slidename").getNodeValue();
							dummy = snglslide.getAttributes().getNamedItem("toclass").getNodeValue();
							src_biocond[cnt] = Integer.parseInt(dummy);
							dummy = snglslide.getAttributes().getNamedItem("revlabeled").getNodeValue();
							boolean dummybool;
							// The comparison is exact and case-sensitive: only "true" sets the
							// flag, while "TRUE" or "yes" give false.
							if (dummy.compareTo("true") == 0)
								dummybool = true;
							else dummybool = false;
							is_revlabeled[cnt] = dummybool;
							dummy = snglslide.getAttributes().getNamedItem("pairsindex").getNodeValue();
							pairsindex[cnt] = Integer.parseInt(dummy);
							slidealias[cnt] =  snglslide.getAttributes().getNamedItem("aliasname").getNodeValue();
							cnt++;
						}
					}
				}
			}
			
		}
		// Row layout: 0 slide index, 1 File built from slidename, 2 class index from toclass, 3
		// reverse-label flag, 4 pairs index, 5 alias, 6 an empty String. The file has no attribute
		// for column 6, so it always starts empty.
		tabdat = new Object[expInf.slideCount][7];
		for (int i=0; i < expInf.slideCount; i++)
		{
			tabdat[i][0] = new Integer(slideindex[i]);
			tabdat[i][1] = new File(srcfilename[i]);
			tabdat[i][2] = new Integer(src_biocond[i]);
			tabdat[i][3] = new Boolean(is_revlabeled[i]);
			tabdat[i][4] = new Integer(pairsindex[i]);
			tabdat[i][5] = slidealias[i];
			tabdat[i][6] = new String();
		}
		// Slot 0 holds the table and slot 1 the ExperimentInfo, matching the casts in main.
		alltogether = new Object[2];
		alltogether[0] = tabdat;
		alltogether[1] = expInf;

		return alltogether;
	}//parseProjectFile
	
	
	/**
	 * This function saves the experiment information contained in expInf and the table_data
	 * in the File file as a Experiment-XML-File.
	 * 
	 * PRECONDITION: table_data and expInf contain the correct data in the correct format
	 * 				 file is a correct File to write on
	 * 
	 * @param table_data an Object-Array[Object-Array] which contains all the slide information
	 * @param expInf object containing the experiment Information
	 * @param file the file to write in
	 * @return success int 0 if successful, 1 if a error occured
	 */
	public static int saveProject(Object[][] table_data, ExperimentInfo expInf, File file)
	{
		// Returns 0 if the whole build and write succeed. Any exception inside the try makes it
		// return 1 after printing the stack trace, including a ClassCastException from a table
		// cell of the wrong type.
		int success = 0;
		try 
		{
			int[] src_index_ =  new int[expInf.slideCount]; 
			File[] src_file = new File[expInf.slideCount];
			String[] src_file_string = new String[expInf.slideCount];
			int[] src_biocond = new int[expInf.slideCount];
			boolean[] is_dyeswapped = new boolean[expInf.slideCount];;
			int[] paired_slides_index = new int[expInf.slideCount];
			String[] src_file_alias = new String[expInf.slideCount];
			String[] src_file_short_info = new String[expInf.slideCount];
			
			
			// table_data needs at least slideCount rows, each laid out as in parseProjectFile's
			// table, or the casts and indexing below throw and the method returns 1.
			for (int i=0; i < expInf.slideCount; i++)
			{
				src_index_[i] = ((Integer) table_data[i][0]).intValue();
				src_file[i] = (File) table_data[i][1];
				// A relative File is stored resolved against the working directory, so the saved
				// slidename is always absolute.
				src_file_string[i] = src_file[i].getAbsolutePath();
				src_biocond[i] = ((Integer) table_data[i][2]).intValue();
				is_dyeswapped[i] = ((Boolean) table_data[i][3]).booleanValue();
				paired_slides_index[i] = ((Integer) table_data[i][4]).intValue();
				src_file_alias[i] = (String) table_data[i][5];
				src_file_short_info[i] = (String) table_data[i][6];
			}
			
			Element experiment = null;
			Element all_classes = null;
			Element all_slides = null;
			Element generals = null;
			Element singleclass = null;
			Element singleslide = null;
			
			Comment comment = null;

			
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        Document document = builder.newDocument();

	        experiment = document.createElement("experiment");
	        document.appendChild(experiment);
	        
	        comment = document.createComment("General Definitions");
	        experiment.appendChild(comment);
	        
	        // A null namespace URI gives plain unqualified elements, matching the names
	        // parseProjectFile compares against.
	        generals = document.createElementNS(null, "general");
	        experiment.appendChild(generals);
	        
	        
	        
	        generals.setAttribute("expname", expInf.experimentName);
	        generals.setAttribute("username", expInf.userName);
	        generals.setAttribute("shortinfo", expInf.shortInfo);
	        generals.setAttribute("loaderclass", expInf.loader.getLoaderClassName());
	        // Always written as "0". parseProjectFile never reads it back.
	        generals.setAttribute("chipphysio","0");
	        // The counts are written as decimal strings so parseProjectFile can parseInt them.
	        generals.setAttribute("numclasses", ""+ expInf.classCount);
	        generals.setAttribute("numslides", ""+expInf.slideCount);
	        
	        comment = document.createComment(" Classes Definition ");
	        experiment.appendChild(comment);
	        all_classes  = document.createElementNS(null, "classes");
	        experiment.appendChild(all_classes );
	        
	        
	        for (int i = 0; i < expInf.classCount; i++)
	        {
	        	singleclass  = document.createElementNS(null, "class");
		        all_classes.appendChild(singleclass);
		        
		        // The loop position is written rather than any stored index, so a parse-then-save
		        // renumbers classes 0..n-1.
		        singleclass.setAttribute("classindex", ""+i );
	        	singleclass.setAttribute("classname", expInf.classNames[i]);
	        	singleclass.setAttribute("classmarsid", ""+expInf.marsClassIDs[i]);
	        }
	        comment = document.createComment("Slides Definition");
	        experiment.appendChild(comment);
	        all_slides   = document.createElementNS(null, "slides");
	        experiment.appendChild(all_slides  );
	        
	        
	        for (int i = 0; i < expInf.slideCount; i++)
	        {
	        	singleslide = document.createElementNS(null, "slide");
		        all_slides.appendChild(singleslide);
		        
		        // Column 0 of the table is ignored here. Rows whose column 0 reads 5 and 7 are
		        // saved with slideindex 0 and 1.
		        singleslide.setAttribute("slideindex" , ""+i );
	        	singleslide.setAttribute("slidename", src_file_string[i]);
	        	singleslide.setAttribute("slidemarsid", ""+expInf.marsSlideIDs[i]);
	        	singleslide.setAttribute("toclass", ""+src_biocond[i]);
	        	singleslide.setAttribute("revlabeled", ""+is_dyeswapped[i]);
	        	singleslide.setAttribute("pairsindex", ""+paired_slides_index[i]);
	        	singleslide.setAttribute("aliasname", src_file_alias[i]);
	        }
	        
            document.normalize();
	        // A transformer with no stylesheet copies the DOM unchanged. INDENT adds line breaks
	        // and indentation for readability.
	        Transformer xformer = TransformerFactory.newInstance().newTransformer();
	        xformer.setOutputProperty(OutputKeys.INDENT, "yes");
	        
	        DOMSource source = new DOMSource(document);

	        
	        
	   		// StreamResult bound to a File writes directly to that path, replacing any existing
	   		// contents.
	   		StreamResult result = new StreamResult(file);
	  
	   		// Write the DOM document to the file
	   		xformer.transform(source, result);
	   		
	        
			
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			success = 1;
		}
		
		return success;
	}//saveProject

	 
	 
	 
	 /**
	  * This method is just for testing. It reads an Experiment-XML-File referred to by 
	  * test/experimentsavetest.xml and then saves the data into a new Experiment-XML-File
	  * referred to by test/savedexperiment.xml
	  * @param args
	  */
	 public static void main(String args[]){
		
		// The relative paths here resolve against the process working directory.
		File file1 = new File("test/experimentsavetest.xml");
		
		
		Object[] alltogether = parseProjectFile(file1);
		
		// For a successful parse this prints 2 followed by the classes of the table and the
		// ExperimentInfo.
		System.err.println("File successfully parsed: " + alltogether.length + "/" + alltogether[0].getClass() + "/"+  alltogether[1].getClass());
		
		
		File file2 = new File("test/savedexperiment.xml");
		// The casts follow parseProjectFile's slot order, so this writes a round-trip copy of the
		// input file.
		int result = saveProject((Object[][]) alltogether[0], (ExperimentInfo) alltogether[1], file2);
		
		// Prints the return code: 0 on success, 1 on failure.
		System.err.println("File successfully written: " + result);
	 }
	 
}

/*
 * Reads a whole text source into one string, line by line, appending a newline after each line.
 * The instance method reads the file at dirBase plus file and, when a status bar is given, posts
 * progress messages to it; the static method reads any input stream with no progress reporting.
 * Both print the error and return null when reading fails.
 */
package org.bradanix.webtide.io;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** This class interacts with files and other input streams.
 */

public class FileInteractor {
	// Fields
	private String dirBase;
	private String file;
	private InformationDelegator statBar;
	
	/**
	 *	@param statBar informaion delegator
	 */
	public FileInteractor(String dirBase, String file, InformationDelegator statBar){
		// The path is formed by plain concatenation, so no separator is inserted between dirBase
		// and file.
		this.dirBase = dirBase;
		this.file = file;
		this.statBar = statBar;
	}
	
	/**
	 * Retrieves the contents of the file as a string.
	 */
	public String retrieveData() { 		
		// retrieved counts characters read, excluding line terminators; lastRet holds the count at
		// the last progress message.
		int retrieved = 0, lastRet = 0;
		String str;
		String infoLine;
		InfoDisplayEvent info;

		try{
			BufferedReader in = new BufferedReader(new FileReader(dirBase + file));
			StringBuffer sb = new StringBuffer();			
			
			if (statBar != null) {
				infoLine = "Reading File.";
				info = new InfoDisplayEvent(this, infoLine);
				statBar.requestInfoLine(info);
			}

			while((str=in.readLine())!=null){ 
				retrieved = retrieved + str.length();
				// A message is posted only after more than 1000 characters since the last one:
				// with 600-character lines, reports come at 1200, then 2400.
				if (retrieved > lastRet + 1000) {
					lastRet = retrieved;

					if (statBar != null) {
						infoLine = ("Retrieved " + retrieved + " bytes.");
	
						info = new InfoDisplayEvent(this, infoLine);
						statBar.requestInfoLine(info);
					}
				}

				// readLine drops terminators, so CRLF comes back as LF and the result always ends
				// in a newline.
				sb.append(str);
			    sb.append("\n");
			} 
			
			in.close(); 

			return sb.toString(); 
		} 
		catch(IOException e){ 
			System.out.println("File Interactor: There was a problem retrieving data."); 
			System.out.println(dirBase + file);
			e.printStackTrace(); 
			return null; 
		} 
	}

	/**
	 * Retrieves the contents of the stream as a string
	 */
	public static String retrieveData(InputStream is) { 		
		int retrieved = 0, lastRet = 0;
		String str;

		// No charset is given, so bytes are decoded with the platform default.
		InputStreamReader input = new InputStreamReader(is);

		try{
			BufferedReader inputReader = new BufferedReader(input);
			StringBuffer sb = new StringBuffer();			

			while((str=inputReader.readLine())!=null){ 
				retrieved = retrieved + str.length();
				if (retrieved > lastRet + 1000) {
					lastRet = retrieved;
				}

				sb.append(str);
			    sb.append("\n");
			} 
			
			// Closing the buffered reader also closes the caller's stream.
			inputReader.close(); 

			return sb.toString(); 
		} 
		catch(IOException e){ 
			System.out.println("File Interactor: There was a problem retrieving data."); 
			e.printStackTrace(); 
			return null; 
		} 
	}
}

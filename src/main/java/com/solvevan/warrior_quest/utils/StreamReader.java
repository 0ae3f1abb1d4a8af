/*
 * Reads a fixed number of text lines from a classpath resource as UTF-8 and returns them as a
 * String array. The resource name and line count are static fields set by the constructor, so each
 * new StreamReader replaces them for every instance before read is called.
 */
package com.solvevan.warrior_quest.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class StreamReader {

	private static String ms_sArchiveName;
	private static int ms_iTextSize;
	
	
	public StreamReader(String _sArchiveName, int _iSizeText){
		
		ms_sArchiveName = _sArchiveName;
		ms_iTextSize = _iSizeText;
	}
	
	public String[] read() {
		
		// An entry stays null for a line past the end of the resource or one whose read fails.
		String [] text = new String[ms_iTextSize];
		
		try {
		
			InputStream is = getClass().getResourceAsStream(ms_sArchiveName);
			Reader r = new InputStreamReader(is, "UTF-8");
			
			int iTam = ms_iTextSize;
			int i = 0;
				
			for(i=0; i<iTam; i++) {
				try {
					text[i] = readLine(r);
				}
				catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			
			try {
				is.close();
				r.close();
			}
			catch (IOException ex){
				ex.printStackTrace();
			}
		} catch (UnsupportedEncodingException ex){
			ex.printStackTrace();
		}
		
		return text;
		
	}

	private static String readLine(Reader r) throws IOException 
	{
		String res = null;
		StringBuffer linea = new StringBuffer();
		int c;
		
			try	{
				for(;;) 
				{
					c = r.read();
					if (c == '\n' || c == -1 )
							break; 
					
					else if (c!='\r')		linea.append((char)c);
				}
					
				// An empty line is returned as null, the same as the end of input.
				if(linea.length() == 0) return null; // cuando no hay más líneas
				
				res = linea.toString();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		return res;
	}
	
}

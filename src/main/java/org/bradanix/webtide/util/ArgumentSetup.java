/*
 * Decodes a URL-encoded argument string and splits it on "&" and "=" into a map, reading tokens
 * alternately as key and value. It also provides day-of-year, Gregorian leap-year and file-delete
 * helpers.
 */
package org.bradanix.webtide.util;

import com.bbn.openmap.InformationDelegator;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.StringTokenizer;

	public class ArgumentSetup{
	
	public String defaultbaseDirName = System.getProperty("user.dir")+"/";
	
	public HashMap args = new HashMap();
	public StringTokenizer st;
	
	public String arguments;
	public InformationDelegator statBar;
	public String tmpDirName;
		
    public ArgumentSetup(String arguments, String tmpDirName, InformationDelegator statBar){
	
		this.statBar=statBar;
		this.tmpDirName=tmpDirName;
		
		try{
			// Decoding happens before splitting, so an encoded "&" or "=" inside a value becomes a
			// separator. If decoding fails, the raw string is used.
			arguments = URLDecoder.decode(arguments,"UTF-8");
		}catch (Exception exp){
				exp.printStackTrace();
		}
				
		this.arguments=arguments;
		st = new StringTokenizer(arguments,"&=");
			
		while(st.hasMoreTokens()){
			try{
				// StringTokenizer skips empty tokens, so "a=&b=2" yields a, b, 2. That maps a to
				// b, then the missing fourth token throws.
				args.put(st.nextToken(),st.nextToken());
			}catch(Exception exp){
				//The last sequence does not have an equal sign
				//i.e. end up with possible nul token after last hasMoreTokens.
				System.out.println("No moreTokens for arguments in TidecorSetup");
				exp.printStackTrace();
			}
		}
    }
	
	
	public int yearday(int day,int month,int year){
		int[] uleaps= {0,31,60,91,121,152,182,213,244,274,305,335};
		int[] ucommons= {0,31,59,90,120,151,181,212,243,273,304,334};
		int[] cmon=ucommons;
		if (isleap(year)){
			cmon= uleaps;
		}
		// Month is 1-based; in a leap year, 1 March gives 1+60=61.
		return day+cmon[month-1];
	}//end yearday
	
	public boolean isleap(int year){
		boolean isaleap=false;
		if(year%4==0){
			isaleap=true;
		}
		// 1900 is divisible by 4 and 100, so it is not a leap year; 2000 is divisible by 400, so
		// it is.
		if (year%100==0){
			isaleap=false;
		}
		if (year%400==0){
			isaleap=true;
		}
		return  isaleap;
	}
	
    public static boolean deleteFile(File f){
    	if (f.exists()) {
        	// Returns false when the file does not exist.
        	return f.delete();}
        return false;
	}

}

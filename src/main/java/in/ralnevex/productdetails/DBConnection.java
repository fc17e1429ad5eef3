/*
 * Serves a bundled SQLite product catalogue and a small user database to script running in a
 * WebView. Methods marked @JavascriptInterface run filtered queries and return each result as one
 * bracketed, comma-joined string whose fields are separated by "/-". On first use, createDataBase
 * and createUserDB copy both database files from the app assets into the app's database folder,
 * and the query methods then open their own handle on those files by path. The catalogue file can
 * be swapped for a downloaded one when a newer publish date arrives. The user database holds
 * salted PBKDF2 password hashes along with the last update and notification dates, and the
 * remaining methods show dialogs, open links and launch or offer companion apps through the stored
 * context.
 */
package in.ralnevex.productdetails;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Extends SQLiteOpenHelper only so getReadableDatabase can create the database folder and an empty
 * file before an asset copy. Because onCreate and onUpgrade are empty, the helper never builds or
 * migrates a schema itself.
 */
public class DBConnection extends SQLiteOpenHelper{ 

	//The Android's default system path of your application database.
	private static String DB_PATH = "/data/data/in.ralnevex.productdetails/databases/";

	/**
	 * Used both as the asset name and as the on-disk file name, so the two must match.
	 * checkDataBase looks for this name, so changing it makes createDataBase copy the asset again
	 * on next start.
	 */
	private static String DB_NAME = "minda_db_v44";
	/**
	 * Asset and on-disk name of the user database, found by checkUserDB and copied by
	 * copyUserDataBase.
	 */
	private static String USER_DB_NAME 		= "minda_user_db_v2";
	public static final boolean Debug = false;
	private static final String TAG = DBConnection.class.getSimpleName();
	/**
	 * Shared by the query methods, each of which assigns a freshly opened handle here and closes
	 * it before returning.
	 */
	SQLiteDatabase db;
	/**
	 * Only used by createDBfromUpdates to test that the current catalogue opens before it is
	 * replaced.
	 */
	SQLiteDatabase dbR;

	/**
	 * Opened only by openDataBase and closed by the close override.
	 */
	private SQLiteDatabase myDataBase; 

	/**
	 * myContext is set by the constructor and used for assets, system services, dialogs and
	 * intents. Several methods cast it to Activity, so it must be an Activity for runOnUiThread
	 * calls to work. myCont is only written by setCont.
	 */
	private static Context myCont,myContext;

	WebView view = null;

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DBConnection(Context context) {
		// Version 1 together with the empty onCreate and onUpgrade means the helper never changes
		// the copied file's contents.
		super(context, DB_NAME, null, 1);
		// Overwrites the static path with the device's real database directory, plus a trailing
		// slash, so every later DB_PATH + name concatenation forms a valid file path for all
		// instances.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		myContext = context;
		mClass = new Activity();
	}

	private static final int ZBAR_SCANNER_REQUEST = 0;
	private final Activity mClass;
	public void setCont(Context con){
		myCont = con;
	}

	String msgold="";

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException{

		// The catalogue counts as present only if it opens read-only. Any SQLiteException,
		// including one caused by a missing file, makes this false and triggers the copy.
		boolean dbExist = checkDataBase();

		if(dbExist){
			//do nothing - database already exist
		}else{

			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.
			this.getReadableDatabase();

			// Closes the helper's connection, and myDataBase through the close override, before
			// the file at that path is overwritten by the copy.
			this.close(); 
			try {
				copyDataBase();
			} catch (IOException e) {
				// Turns the checked IOException into an unchecked Error, so a failed copy escapes
				// callers that only handle IOException.
				throw new Error("Error copying database");
			}
		} 
	}
	public void createUserDB() throws IOException{

		// Same probe as for the catalogue, applied to the user database file.
		boolean dbUserExist = checkUserDB();

		if(dbUserExist){
			//do nothing - database already exist
		}else{
			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.
			this.getReadableDatabase();
			// getReadableDatabase above opens the helper's own file, which is DB_NAME and not the
			// user file. It is closed here before the user asset is written.
			this.close(); 
			try {
				copyUserDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	@JavascriptInterface
	public String createDBfromUpdates(String noticeid,String datePublish) throws IOException{
		String upDate="empty";
		SimpleDateFormat formatter = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
		Date datep = null;
		String msg="2";
		try {
			datep = formatter.parse(datePublish);
		} catch (ParseException e) {
			return msg;
		}
		// Reads the created date from the user database. When several rows exist, the loop leaves
		// the value of the last row.
		String myPath = DB_PATH + USER_DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT created  FROM user", null); 
		if (c.moveToFirst()) {
			do { 
				upDate=c.getString(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		SimpleDateFormat formatternew = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
		Date datenew=null;
		try {
			datenew = formatternew.parse(upDate);
		} catch (ParseException e) {
			return msg;
		}

		// Opening and closing the current catalogue throws if it cannot be opened, which stops the
		// update before anything is downloaded.
		String myPathN = DB_PATH + DB_NAME;
		dbR=SQLiteDatabase.openDatabase(myPathN, null, SQLiteDatabase.OPEN_READONLY);	     
		dbR.close();

		if(datep.after(datenew)) {
			try{
				// Downloads the new file into DB_PATH under the name noticeid, which updateFile
				// checks.
				createDbfromUpdate(noticeid);
				File dFile = new File(DB_PATH + DB_NAME); 
				// The current catalogue is renamed aside first, freeing the DB_NAME path for the
				// downloaded file. The aside copy is deleted only after the new file has been
				// renamed into place.
				File backupFile=new File(dFile.getParentFile(),  "Portal_DB_V14_25_testing");
				dFile.renameTo(backupFile);
				File databaseFile = updateFile(noticeid); 
				File catalogueFile = new File(databaseFile.getParentFile(), DB_NAME);
				databaseFile.renameTo(catalogueFile);
				backupFile.delete();

				// Stores the new publish date so that a later call with the same date returns "3".
				db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
				db.execSQL("update user set created=? ", new Object[]{datePublish});
				db.close();
				msg= "1";

			}catch(IOException e){}

		}else{
			msg= "3";
		}
		return msg;
	}

	//date comparison
	@JavascriptInterface
	public String notiStatus(String datepub){
		String notidate="";
		SimpleDateFormat formatter = new SimpleDateFormat("MMM-dd-yyyy HH:mm", Locale.ENGLISH);
		Date notinewDate = null;

		String status="2";

		try {
			notinewDate = formatter.parse(datepub);
		} catch (ParseException e) {
			return status;
		}

		String myPath = DB_PATH + USER_DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// When several user rows exist, the loop leaves the datenoti of the last row.
		Cursor c = db.rawQuery("SELECT datenoti  FROM user", null); 
		if (c.moveToFirst()) {
			do { 
				notidate=c.getString(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		SimpleDateFormat formatternew = new SimpleDateFormat("MMM-dd-yyyy HH:mm", Locale.ENGLISH);
		Date notioldDate = null;

		try {
			notioldDate = formatternew.parse(notidate);
		} catch (ParseException e) {
			return status;
		}

		if (notinewDate.after(notioldDate)){
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			db.execSQL("update user set datenoti = ? ", new Object[]{datepub});
			db.close();
			status="1";
		}else{
			status="2";
		}
		return status;
	}

	@JavascriptInterface
	public String notiStatusDate(){

		String notidate="";
		String myPath="";
		myPath = DB_PATH + USER_DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT datenoti  FROM user", null); 
		if (c.moveToFirst()) {
			do { 
				notidate=c.getString(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return notidate;
	}
	/**
	 * Accepts a name only if its canonical path is a direct child of DB_PATH with exactly that
	 * name. For example, "upd15" resolves to DB_PATH/upd15 and passes, while "../x", "a/b" and "."
	 * change the parent or the name and throw IOException.
	 */
	private static File updateFile(String noticeid) throws IOException{
		File base = new File(DB_PATH).getCanonicalFile();
		File file = new File(base, noticeid).getCanonicalFile();
		if (!base.equals(file.getParentFile()) || !file.getName().equals(noticeid)) {
			throw new IOException("Invalid update name: " + noticeid);
		}
		return file;
	}

	public void createDbfromUpdate(String noticeid) throws IOException{
		File outFile = updateFile(noticeid);
		// The base address comes from the "portal.url" system property, falling back to a built-in
		// default. The file fetched is "/Admin/" + noticeid + ".dat".
		URL url = new URL(System.getProperty("portal.url", "https://www.parts-portal.example")+"/Admin/"+noticeid+".dat");
		URLConnection urlConnection = url.openConnection();
		try {
			urlConnection.connect();
		} catch (IOException e2) {}
		urlConnection.getContentLength();
		// openStream opens its own connection, and that stream is the one copied to disk.
		InputStream myInput = url.openStream();
		// Path to the just created empty db
		String outFileName = outFile.getPath();
		OutputStream myOutput = null;
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[512];
		int length;
		try {
			//Open the empty db as the output stream
			myOutput = new FileOutputStream(outFileName);
			// Copies in 512-byte chunks until read returns -1. The finally block closes the
			// output, when it was opened, and then the input.
			while ((length = myInput.read(buffer, 0, buffer.length)) != -1) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} finally {
			//Close the streams
			if (myOutput != null) myOutput.close();
			myInput.close();
		}
	}
	private void copyUserDataBase() throws IOException{
		InputStream myInput = myContext.getAssets().open(USER_DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + USER_DB_NAME;
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[2048];
		int length;
		// Copies 2048-byte chunks until read returns 0 or -1.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();


	}
	private boolean checkUserDB(){

		SQLiteDatabase checkDB = null;

		try{
			String myPath = DB_PATH + USER_DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}catch(SQLiteException e){
		}
		if(checkDB != null){
			checkDB.close();
		}
		return checkDB != null;
	}

	//Get Product List
	@JavascriptInterface
	public String getProductList(String index){
		ArrayList<String> labels = new ArrayList<String>();
		String myPath="";
		myPath = DB_PATH + DB_NAME;
		try{
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
			Cursor c = db.rawQuery("SELECT distinct t_citg,(case when t_citgds='' then t_citg else t_citgds end) as t_citgds FROM item where t_citg in "
					+ "('LCK' ,'WIR','INS','WPR','CBL','FLT','CDI','BRG','BSP','CLP','GLP','WRG','AET') order by t_citg asc", null); 
			if (c.moveToFirst()) {
				do { 
					labels.add(c.getString(0)+"/-"+c.getString(1));
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch(Exception e){e.toString();}
		return arraytostring(labels);
	}

	//Get SubCategory List
	@JavascriptInterface
	public String getSubCategory(String cat) {
		ArrayList<String> labelsub = new ArrayList<String>();
		String myPathn = "";
		myPathn = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPathn, null, SQLiteDatabase.OPEN_READONLY);
		// The category is bound as a parameter. Rows with an empty t_cpcl are left out.
		Cursor c = db.rawQuery("SELECT distinct t_cpcl FROM item where  t_cpcl !='' and t_citg=?  order by t_cpcl asc ", new String[]{cat});
		if (c.moveToFirst()) {
			do { 
				labelsub.add(c.getString(0));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labelsub);
	}

	//Get Subsegment List
	@JavascriptInterface
	public String getSubsegChange(String cat,String subcat) {
		ArrayList<String> labelSubseg = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// Filters out both the literal text 'NULL' and empty t_ctyp values. Each entry is
		// "code/-label", with t_ctypds falling back to t_ctyp.
		Cursor c = db.rawQuery("SELECT distinct t_ctyp,(case when t_ctypds='' then t_ctyp else t_ctypds end) as t_ctypds FROM item where"
				+ " t_ctyp!='NULL' and t_ctyp!='' and  t_citg=? and t_cpcl=?  order by t_ctyp asc ", new String[]{cat, subcat});
		if (c.moveToFirst()) {
			do { 
				labelSubseg.add(c.getString(0)+"/-"+c.getString(1));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labelSubseg);
	}

	//Get Oem List
	@JavascriptInterface
	public String getOemChange(String cat,String subcat,String subseg) {
		ArrayList<String> labelOem = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		try{
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
			Cursor c; 
			// The branches are tested with contains, in order. Any subseg holding a "0", such as
			// "10", takes the first branch and ignores t_ctyp. One holding a "1" but no "0" keeps
			// only rows whose t_ctyp is non-empty for that category. Anything else must equal
			// t_ctyp exactly.
			if(subseg.contains("0")){
				c = db.rawQuery("SELECT distinct t_oemf FROM item where t_oemf!='NULL' and t_oemf!='' and  t_citg=? and t_cpcl=? "
						+ " order by t_oemf asc ", new String[]{cat, subcat});	
			}
			else if(subseg.contains("1")){
				c = db.rawQuery("SELECT distinct t_oemf FROM item where t_oemf!='NULL' and t_oemf!='' and  t_citg=? and t_cpcl=?"
						+ " and t_ctyp in (select distinct t_ctyp from item where t_citg=? and t_cpcl=? and t_ctyp!='NULL' and t_ctyp!='')  "
						+ "order by t_oemf asc ", new String[]{cat, subcat, cat, subcat});	
			}
			else{
				c = db.rawQuery("SELECT distinct t_oemf FROM item where t_oemf!='NULL' and t_oemf!='' and t_citg=? and "
						+ " t_cpcl=? and t_ctyp =?  order by t_oemf asc ", new String[]{cat, subcat, subseg});	
			}
			if (c.moveToFirst()) {
				do { 
					labelOem.add(c.getString(0));
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch(Exception e){e.toString();}
		return arraytostring(labelOem);
	}

	//Get Model List
	@JavascriptInterface
	public String getModelChange(String cat,String subcat,String subseg,String oem) {
		ArrayList<String> labelModel = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// Page script sends "&amp;" for "&", so it is converted back before matching stored
		// values.
		String oemnew =  oem.replaceAll("&amp;", "&");
		String subSeg ="";
		ArrayList<String> args = new ArrayList<String>();
		args.add(cat);
		args.add(subcat);
		args.add(oemnew);
		// A subseg containing "select" means no choice was made, so no t_ctyp clause or argument
		// is added. Otherwise the argument is appended after the three fixed ones, matching the
		// placeholder order.
		if(!subseg.contains("select")){
			subSeg = " and t_ctyp =? ";
			args.add(subseg.replaceAll("&amp;", "&"));
		}
		Cursor c = db.rawQuery("SELECT distinct t_modl FROM item where t_modl!='NULL' and t_modl!='' and t_citg=? and "
				+ " t_cpcl=? and t_oemf=? "+subSeg+"   order by t_modl asc  ", args.toArray(new String[0]));	
		if (c.moveToFirst()) {
			do { 
				labelModel.add(c.getString(0));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labelModel); 
	}

	//Array to String
	public String arraytostring(ArrayList<String> arr){
		String returnStr = "[";
		for(int i=0;i<arr.size();i++){
			if(i == 0){
				returnStr = returnStr+arr.get(i);
			}
			else{
				returnStr = returnStr+","+arr.get(i); 
			}
		}
		returnStr = returnStr+"]";
		return returnStr;
	}

	//Dropdown Search 
	@JavascriptInterface
	public String getSearchResult(String pro,String subcat,String subseg,String oem,String modeltype,int offset) {
		ArrayList<String> searchlabels = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		String product = "";
		String subCat = "";
		String subSeg = "";
		String oeM = "";
		String modeL = "";
		// Each filter whose value contains "select" is left out. The clauses enter the SQL in the
		// order product, subCat, subSeg, oeM, modeL.
		if(!modeltype.contains("select")){
			modeL = " and t_modl =? ";
		}  
		if(!pro.contains("select")){
			product = " and t_citg=? ";
		} 
		if(!subcat.contains("select")){
			subCat = " and t_cpcl=? ";
		}
		if(!oem.contains("select")){
			oeM = " and t_oemf =? ";
		}
		if(!subseg.contains("select")){
			subSeg = " and t_ctyp =? ";
		}
		// Arguments follow the order of the clauses in the query
		ArrayList<String> args = new ArrayList<String>();
		// Arguments are added in the same order as the clauses above, so reordering either side
		// binds values to the wrong columns. Only pro is passed without "&amp;" conversion.
		if(!product.isEmpty()) args.add(pro);
		if(!subCat.isEmpty()) args.add(subcat);
		if(!subSeg.isEmpty()) args.add(subseg.replaceAll("&amp;", "&"));
		if(!oeM.isEmpty()) args.add(oem.replaceAll("&amp;", "&"));
		if(!modeL.isEmpty()) args.add(modeltype.replaceAll("&amp;", "&"));
		Cursor c = db.rawQuery("SELECT item, t_dsca,t_cpcl,t_oemf,t_nama,t_pris,t_modl,t_ctyp,t_citg,"
				+ "(case when t_citgds='' then t_citg else t_citgds end) as t_citgds,"
				+ "(case when t_ctypds='' then t_ctyp else t_ctypds end) as t_ctypds FROM item where 1=1  "+product+" "+subCat+" "+subSeg+" "+oeM+" "+modeL+" order by item asc "
				+ "LIMIT 50 OFFSET "+offset+"   ", args.toArray(new String[0]));
		// The sixth column is parsed as a float and printed with two decimals, for example "12.5"
		// becomes "12.50". A non-numeric value makes Float.parseFloat throw.
		DecimalFormat df = new DecimalFormat("0.00");
		if (c.moveToFirst()) {
			do {
				searchlabels.add(c.getString(0).replace(",", "-")+"/-"+c.getString(1).replace(",", "-")+"/-"+c.getString(2).replace(",", "-")+"/-"+c.getString(3).replace(",", "-")+
						"/-"+c.getString(4).replace(",", "-")+"/-"+df.format(Float.parseFloat(c.getString(5)))+"/-"+c.getString(6).replace(",", "-")+"/-"+c.getString(7).replace(",", "-")+
						""+"/-"+c.getString(8).replace(",", "-")+""+"/-"+c.getString(9).replace(",", "-")+""+"/-"+c.getString(10).replace(",", "-"));				 }	while (c.moveToNext());
		} 
		c.close();
		db.close();
		return arraytostring(searchlabels);
	}

	//Total Result Count
	@JavascriptInterface
	public String getTotalResultCount(String filter,String pro,String subcat,String subseg,String oem,String modeltype,String Flag) {
		ArrayList<String> filterlabels = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = null;

		String product = "";
		String subCat = "";
		String subSeg = "";
		String oeM = "";
		String modeL = "";

		if (Flag.contains("General")){
			String like = "%"+filter+"%";
			c = db.rawQuery("SELECT count(*) as countrecord FROM item where  item like ? or"
					+ " t_citg like ? or t_cpcl like ? or  t_oemf  like ? or "
					+ " t_ctyp  like ?   or t_modl like ? or t_dsca like ?   ",
					new String[]{like, like, like, like, like, like, like});
		} 
		else if(Flag.contains("DropDown")){
			if(!modeltype.contains("select")){
				modeL = " and t_modl =? ";
			} 
			if(!pro.contains("select")){
				product = " and t_citg=? ";
			} 
			if(!subcat.contains("select")){
				subCat = " and t_cpcl=? ";
			}
			if(!oem.contains("select")){
				oeM = " and t_oemf =? ";
			}
			if(!subseg.contains("select")){
				subSeg = " and t_ctyp =? ";
			}
			// Arguments follow the order of the clauses in the query
			ArrayList<String> args = new ArrayList<String>();
			if(!product.isEmpty()) args.add(pro);
			if(!subCat.isEmpty()) args.add(subcat);
			if(!oeM.isEmpty()) args.add(oem.replaceAll("&amp;", "&"));
			if(!modeL.isEmpty()) args.add(modeltype.replaceAll("&amp;", "&"));
			if(!subSeg.isEmpty()) args.add(subseg.replaceAll("&amp;", "&"));
			c = db.rawQuery("SELECT Count(*) FROM item where 1=1  "+product+" "+subCat+" "+oeM+" "+modeL+" "+subSeg+" ", args.toArray(new String[0]));

		}

		if (c.moveToFirst()) { 
			do {
				filterlabels.add(c.getString(0));
			}	while (c.moveToNext());
		} 
		c.close();
		db.close();
		return arraytostring(filterlabels);
	}

	//Normal Search
	@JavascriptInterface
	public String getGeneralResult(String filter,int offset) {
		ArrayList<String> filterlabels = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		DecimalFormat df = new DecimalFormat("0.00");
		String like = "%"+filter+"%";
		Cursor c = db.rawQuery("SELECT item, t_dsca,t_cpcl,t_oemf,t_nama,t_pris,t_modl,t_ctyp,t_citg,(case when t_citgds='' then t_citg else t_citgds end) as t_citgds,"
				+ "(case when t_ctypds='' then t_ctyp else t_ctypds end) as t_ctypds FROM item where  item like ? or"
				+ " t_citg like ? or t_cpcl like ? or  t_oemf  like ? or t_modl like ? or t_dsca like ? or "
				+ " t_ctyp like ?   order by item asc LIMIT 50 OFFSET "+offset+"          ",
				new String[]{like, like, like, like, like, like, like}); 
		if (c.moveToFirst()) {
			do {
				filterlabels.add(c.getString(0).replace(",", "-")+"/-"+c.getString(1).replace(",", "-")+"/-"+c.getString(2).replace(",", "-")+"/-"+c.getString(3).replace(",", "-")+
						"/-"+c.getString(4).replace(",", "-")+"/-"+df.format(Float.parseFloat(c.getString(5)))+"/-"+c.getString(6).replace(",", "-")+"/-"+c.getString(7).replace(",", "-")+""+"/-"+c.getString(8).replace(",", "-")+""
						+"/-"+c.getString(9).replace(",", "-")+""+"/-"+c.getString(10).replace(",", "-")); 		 }	while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(filterlabels);
	}

	//Distribution List
	@JavascriptInterface
	public String getDistributionList(String Chk,String Wheel,String SearchCity) {
		ArrayList<String> labelsDistribution = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;

		Cursor c=null ;
		String wheel = "null";
		String wheelMec = "null";
		String wheelRet = "null";

		// BP
		if(Wheel.contains("2WH")){
			wheel = "S2W";
		}else if(Wheel.contains("4WH")){
			wheel = "S4W";
		}else if(Wheel.contains("ALL")){
			wheel ="S";
		}

		// Mechanic
		if(Wheel.contains("2WH")){
			wheelMec = "2WH";
		}else if(Wheel.contains("4WH")){
			wheelMec = "4WH";
		}else if(Wheel.contains("ALL")){
			wheelMec ="W";
		}

		// Retailer
		if(Wheel.contains("2WH")){
			wheelRet = "2WH";
		}else if(Wheel.contains("4WH")){
			wheelRet = "4WH";
		}else if(Wheel.contains("ALL")){
			wheelRet ="W";
		}

		String cityLike = "%"+SearchCity+"%";
		// Each branch selects ten columns in the same order, padding missing ones with ''
		// literals, so a single formatting loop serves all three tables.
		if(Chk.contains("BP")){ 

			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
			c = db.rawQuery("SELECT bnam, hono,(case when add1='' then 'NA' else add1 end) as add1,(case when add2='' then 'NA' else add2 end ) as add2,cty,stat,cnty,phno,mobn,email FROM bpartner "
					+ "where cty like ?  and   bp_type  like ?   order by bnam asc ", new String[]{cityLike, "%"+wheel+"%"}); 
		}else if(Chk.contains("2T")){

			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
			c = db.rawQuery("SELECT d2tr_ret_name,'' as hono, d2tr_ret_add1, d2tr_ret_add2,d2tr_city_name,d2tr_stat_name,d2tr_cont_name,d2tr_ret_ph1,d2tr_ret_mob1,'' as email "
					+ "FROM retailer where d2tr_city_name like ?  "
					+ "and  d2tr_prdc_clas like ?  order by d2tr_ret_name asc ", new String[]{cityLike, "%"+wheelRet+"%"}); 

		}else if(Chk.contains("3T")){
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
			c = db.rawQuery("SELECT d3tr_mac_name,'' as hono, d3tr_mac_add1, d3tr_mac_add2,d3tr_city_name,d3tr_stat_name,d3tr_cont_name,d3tr_mac_ph1,d3tr_mac_mob1,'' as email "
					+ "FROM mechanic where d3tr_city_name like ?  "
					+ "and   d3tr_prdc_clas like ? order by d3tr_mac_name asc  ", new String[]{cityLike, "%"+wheelMec+"%"}); 
		}
		if (c.moveToFirst()) {
			do {
				// The second and third columns are joined with a space rather than "/-", so each
				// entry has nine "/-" separated fields.
				labelsDistribution.add(c.getString(0).replace(",", "-")+"/-"+c.getString(1).replace(",", "-")+" "+c.getString(2).replace(",", "-")
						+"/-"+c.getString(3).replace(",", "-")+"/-"+c.getString(4).replace(",", "-")+"/-"+c.getString(5).replace(",", "-")+
						"/-"+c.getString(6).replace(",", "-")+"/-"+c.getString(7).replace(",", "-")+"/-"+c.getString(8).replace(",", "-")+""
						+"/-"+c.getString(9).replace(",", "-"));
			}	
			while (c.moveToNext());
		} 
		c.close();
		db.close();
		return arraytostring(labelsDistribution);
	}

	//Get Contact For Distributors
	@JavascriptInterface
	public String getContactList(String zone) {
		ArrayList<String> filterlabels = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// The zone is matched anywhere in the column. The contact number and email are not
		// comma-replaced, unlike the other fields.
		Cursor c = db.rawQuery("SELECT  zone,state,designation,employee,contactno,email from contact where "
				+ " zone like ? order by sl asc  ", new String[]{"%"+zone+"%"}); 
		if (c.moveToFirst()) {
			do {
				filterlabels.add(c.getString(0).replace(",", "-")+"/-"+c.getString(1).replace(",", "-")+"/-"+c.getString(2).replace(",", "-")+"/-"+c.getString(3).replace(",", "-")+
						"/-"+c.getString(4)+"/-"+c.getString(5));
			}	while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(filterlabels);
	}

	//User Registration
	@JavascriptInterface
	public String registerUser(String email, String pass,String city,String mobno,String org) throws ParseException, GeneralSecurityException{
		String myPath = DB_PATH + USER_DB_NAME;
		SimpleDateFormat formatter = new SimpleDateFormat("MMM-dd-yyyy");  
		Date date = new Date();  
		String dateInString = formatter.format(date); 
		String result="";
		if (email.trim().length() != 0 && pass.trim().length() != 0 && mobno.trim().length() != 0) {
			// Each user gets 16 fresh random bytes. These are Base64-encoded without line breaks
			// into a 24-character salt string, which hashPassword stores in front of the hash.
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			// created and datenoti are seeded with a fixed early date, so the first publish and
			// notification dates passed to createDBfromUpdates and notiStatus compare as newer.
			// datepublish records the registration day.
			db.execSQL("INSERT INTO user(email, pass, city,mobno, org,created,datepublish,datenoti) "
					+ "VALUES(?,?,?,?,?,'Jan-01-2014',?,'Jan-01-2014 00:00' );",
					new Object[]{email, hashPassword(pass, Base64.encodeToString(salt, Base64.NO_WRAP)), city, mobno, org, dateInString}); 
			db.close();
			showMessage("Success", "User Registered!");    
			result="1";
		}else { 
			showMessage("Try again", "All fields are mandatory!");
		}
		return result;
	}

	///login
	@JavascriptInterface
	public String getUser(String username,String pass) throws GeneralSecurityException{
		String myPath = DB_PATH + USER_DB_NAME;
		String filterlabels="";
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT email,pass FROM user where  email=? ", new String[]{username});
		if (c.moveToFirst()) {
			do {
				String stored = c.getString(1);
				// Base64 text never contains ':', so the part before the first colon is the stored
				// salt. The password is hashed again with it, and the full "salt:hash" strings are
				// compared with MessageDigest.isEqual, whose running time does not depend on where
				// the bytes differ.
				if (MessageDigest.isEqual(hashPassword(pass, stored.split(":")[0]).getBytes(), stored.getBytes())) {
					filterlabels="1";
				}
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return filterlabels;
	} 
	//Check whether any user is stored
	@JavascriptInterface
	public String getEmptyUser(){
		// Returns "1" when the user table has at least one row, otherwise "".
		String myPath = DB_PATH + USER_DB_NAME;
		String filterlabels="";
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT email,pass FROM user ", null);
		if (c.moveToFirst()) {
			filterlabels="1";
		}
		c.close();
		db.close();
		return filterlabels;
	} 

	//Salted PBKDF2 hash of a password, stored as "salt:hash"
	private static String hashPassword(String pass, String salt) throws GeneralSecurityException {
		PBEKeySpec spec = new PBEKeySpec(pass.toCharArray(), salt.getBytes(), 100000, 256);
		byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
		return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
	}

	//To Show Message 
	public void showMessage(final String title, final String message) 
	{ 
		((Activity) myContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Methods called from page script run off the UI thread, so the dialog is built
				// inside runOnUiThread, which requires myContext to be an Activity.
				AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
				builder.setCancelable(true);
				builder.setTitle(title);
				builder.setPositiveButton("Ok", null);
				builder.setMessage(message);
				builder.show(); 
			}
		});
	}  

	//To Open out Cursor Database
	public Cursor query(SQLiteDatabase db, String query) { 	  
		// Runs raw SQL without arguments. The caller owns the returned cursor and must close it.
		Cursor cursor = db.rawQuery(query, null); 
		return cursor;
	}

	public String getDataBaseName(){
		return DB_NAME;
	}

	private boolean checkDataBase(){

		SQLiteDatabase checkDB = null;

		try{
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

		}catch(SQLiteException e){
		}
		if(checkDB != null){

			checkDB.close();

		}
		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException{
		try {
			//Open your local db as the input stream
			InputStream myInput = myContext.getAssets().open(DB_NAME);
			// Path to the just created empty db
			String outFileName = DB_PATH + DB_NAME;
			//Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);
			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[2048];
			int length;
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
			//Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}
		catch (Exception e) {
			new File(DB_PATH + DB_NAME).delete();
			throw new IOException(e);
		}

	}

	private String getEmail() {
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(myContext).getAccounts();
		String possibleEmail = "";
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				possibleEmail += account.name;
			}
		}
		return possibleEmail;
	}

	/**
	 * Keeps a read-only handle in myDataBase until close is called.
	 */
	public void openDataBase() throws SQLException{
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * Closes the handle from openDataBase, if any, before the helper's own connection.
	 */
	@Override
	public synchronized void close() { 
		if(myDataBase != null)
			myDataBase.close();
		super.close(); 
	}

	/**
	 * Left empty because the schema arrives with the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * Downloads a fixed image path under the "portal.url" base into the public Downloads folder as
	 * "portalwallpaper.png". It returns a status message for the page, and a failure to open the
	 * stream returns early with the connectivity message.
	 */
	@JavascriptInterface
	public String downloadFileImage(String fileUrl) throws IOException{
		URL url = new URL(System.getProperty("portal.url", "https://www.parts-portal.example")+"/images/Wallpaper_Final.jpg");
		InputStream input=null;
		OutputStream output=null;

		String filename="";

		try {
			input = url.openStream();
			filename="portalwallpaper.png";

		} catch (IOException e) {
			e.printStackTrace();

			return "Please Check your Internet Connection";
		}
		String result = "Please Check your Internet Connection";
		try {
			output = new FileOutputStream(new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					filename));
			try { 
				byte[] buffer = new byte[2048];
				int bytesRead = 0;
				// read returns -1 only at the end of the stream, so the loop stops there. A 0 from
				// read would only write nothing and continue.
				while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0) {
					output.write(buffer, 0, bytesRead);
				}
			} finally {
				output.close();
			}
			result = "Downloaded Successfully";
		} catch (IOException e) {
			Log.d("DownloadManager", "Error: " + e);
			result = "Please Check your Internet Connection";
		} finally {
			input.close();
		}
		return result;
	}

	/**
	 * Same flow as downloadFileImage, for a fixed audio path saved as "portalcallertune.mp3".
	 */
	@JavascriptInterface
	public String downloadFileVideo(String fileUrl) throws IOException{
		URL url = new URL(System.getProperty("portal.url", "https://www.parts-portal.example")+"/images/Corporate_Song.mp3");
		InputStream input=null;
		OutputStream output=null;

		String filename="";
		String result = "";
		try {
			input = url.openStream(); 
			filename="portalcallertune.mp3";
		} catch (IOException e) {
			e.printStackTrace();
			return "Please Check your Internet Connection";
		}
		try {
			output = new FileOutputStream(new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					filename)); 
			try { 
				byte[] buffer = new byte[2048];
				int bytesRead = 0;
				while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0) {
					output.write(buffer, 0, bytesRead);
				}
			} finally {
				output.close();
			}
			result = "Downloaded Successfully";
		} catch (IOException e) {
			Log.d("DownloadManager", "Error: " + e);
			result = "Please Check your Internet Connection";
		} finally {
			input.close();
		}
		return result;
	}

	/**
	 * Opens the fixed site address in a browser, and shows a toast on the UI thread if no app can
	 * handle the view intent.
	 */
	@JavascriptInterface
	public void openUrl(){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.parts-portal.example"));
		try {
			myContext.startActivity(browserIntent);
		} catch (ActivityNotFoundException anfe) {
			((Activity) myContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(myContext, "Browser Not Found", Toast.LENGTH_LONG).show(); 
				}
			});
		}
	}

	@JavascriptInterface
	public String getOem() {
		ArrayList<String> labelOem = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// Lists every distinct non-empty t_oemf across all items, with no category filter.
		Cursor c = db.rawQuery("SELECT distinct t_oemf FROM item where t_oemf!='NULL' and t_oemf!='' order by t_oemf asc ", null);
		if (c.moveToFirst()) {
			do { 
				labelOem.add(c.getString(0));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labelOem);
	}

	@JavascriptInterface
	public String getModelChangeoem(String oem) {
		ArrayList<String> labelModel = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		String oemnew =  oem.replaceAll("&amp;", "&");
		// Lists the models for one t_oemf after converting "&amp;" back to "&".
		Cursor c = db.rawQuery("SELECT distinct t_modl FROM item where t_modl!='NULL' and t_modl!='' and  t_oemf=? order by t_modl asc ", new String[]{oemnew});	
		if (c.moveToFirst()) {
			do { 
				labelModel.add(c.getString(0));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labelModel); 
	}

	@JavascriptInterface
	public String getProductListoem(String oem,String model){
		ArrayList<String> labels = new ArrayList<String>();
		String myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// Same category list as getProductList, restricted to one t_oemf and t_modl pair.
		Cursor c = db.rawQuery("SELECT distinct t_citg,(case when t_citgds='' then t_citg else t_citgds end) as t_citgds FROM item where t_oemf =? "
				+ " and t_modl=?   and t_citg in ('LCK' ,'WIR','INS','WPR','CBL','FLT','CDI','BRG','BSP','CLP','GLP','WRG','AET')  order "
				+ "by t_citg asc ", new String[]{oem.replaceAll("&amp;", "&"), model.replaceAll("&amp;", "&")}); 
		if (c.moveToFirst()) { 
			do { 
				labels.add(c.getString(0)+"/-"+c.getString(1));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labels); 
	}

	@JavascriptInterface
	public String getSubCategoryoem(String oem,String model,String cat) {
		ArrayList<String> labelsub = new ArrayList<String>();
		String myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// The bound arguments follow the placeholder order: category, then oem, then model.
		Cursor c = db.rawQuery("SELECT distinct t_cpcl FROM item where  t_cpcl !='' and t_citg=?  and t_oemf=? and t_modl=?  order by t_cpcl asc ", new String[]{cat, oem.replaceAll("&amp;", "&"), model.replaceAll("&amp;", "&")});
		if (c.moveToFirst()) {
			do { 
				labelsub.add(c.getString(0));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labelsub);
	}

	@JavascriptInterface
	public String getSubsegChangeoem(String oem,String model,String cat,String subcat) {
		ArrayList<String> labelSubseg = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		
		// Same subsegment list as getSubsegChange, further restricted to one t_oemf and t_modl
		// pair.
		Cursor c = db.rawQuery("SELECT distinct t_ctyp,(case when t_ctypds='' then t_ctyp else t_ctypds end) as t_ctypds "
				+ "FROM item where t_ctyp!='NULL' and t_ctyp!='' and  t_citg=? "
				+ "and t_cpcl=? and t_oemf=? and t_modl=?"
				+ " order by t_ctyp asc ", new String[]{cat, subcat, oem.replaceAll("&amp;", "&"), model.replaceAll("&amp;", "&")});		
		if (c.moveToFirst()) {
			do { 
				labelSubseg.add(c.getString(0)+"/-"+c.getString(1));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labelSubseg);

	}

	@JavascriptInterface
	public String getCity(String searchtext) {
		ArrayList<String> labelCity = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// Matches city names that start with the search text, and returns each name and state in
		// upper case.
		Cursor c = db.rawQuery("SELECT cityname,state FROM city where cityname like ?  order by cityname asc ", new String[]{searchtext+"%"});	
		if (c.moveToFirst()) {
			do { 
				labelCity.add((c.getString(0).toUpperCase())+"/-"+(c.getString(1).toUpperCase()));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(labelCity); 
	}

	@JavascriptInterface
	public String isOnline() {
		String status="false";
		ConnectivityManager cm =
				(ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// Returns "true" as soon as any listed network reports CONNECTED, otherwise "false".
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						status ="true";
						return status;
					}
		} 
		return status;

	}

	@JavascriptInterface
	public String getUserList() {
		String myPath = DB_PATH + USER_DB_NAME;
		ArrayList<String> userList = new ArrayList<String>();
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// Only the first user row is returned. The password column is replaced by the literal 'NA'
		// so no hash reaches the page, and empty fields also read 'NA'. The sixth field is taken
		// from datepublish, which holds the registration date.
		Cursor c = db.rawQuery("SELECT (case when email='' then 'NA' else email end) as email,'NA' as pass,(case when mobno='' "
				+ "then 'NA' else mobno end) as mobno,(case when city='' then 'NA' else city end) as city,(case when org='' then 'NA' else org end) as  org"
				+ ",(case when datepublish='' then 'NA' else datepublish end) as  created FROM user  ", null); 
		if (c.moveToFirst()) { 
			userList.add(c.getString(0)+"/-"+c.getString(1)+"/-"+c.getString(2)+"/-"+c.getString(3)+"/-"+c.getString(4)+"/-"+c.getString(5));
		}
		c.close();
		db.close();
		return arraytostring(userList); 
	}

	@JavascriptInterface
	public String updateUser() {
		String myPath = DB_PATH + USER_DB_NAME;
		String flag="1";
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		// Sets isregister on every row of the user table and always returns "1".
		db.execSQL("update user set isregister='1'");
		db.close();
		return flag; 
	}

	@JavascriptInterface
	public String getSingleProductList(String index){
		ArrayList<String> labels = new ArrayList<String>();
		String myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// Matches the text anywhere in the item code within the fixed category set, and returns
		// the code and category in upper case.
		Cursor c = db.rawQuery("SELECT distinct item,t_citg FROM item where item like ?  and t_citg in ('LCK' ,'AET','WIR','INS','WPR'"
				+ ",'CBL','FLT','CDI','BRG','BSP','CLP','GLP','WRG') order by t_citg asc", new String[]{"%"+index+"%"}); 
		if (c.moveToFirst()) {
			do { 
				labels.add((c.getString(0).toUpperCase())+"/-"+(c.getString(1).toUpperCase()));
			} while (c.moveToNext());
		} 
		c.close();
		db.close();
		return arraytostring(labels); 
	}
	@JavascriptInterface
	public String getItemResult(String item) {
		ArrayList<String> filterlabels = new ArrayList<String>();
		String myPath ="";
		myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// Exact match on the item code, returning four comma-safe fields per row.
		Cursor c = db.rawQuery("SELECT item, t_dsca,t_cpcl,t_citg FROM item where  item =? order by item asc ", new String[]{item}); 
		if (c.moveToFirst()) {
			do {
				filterlabels.add(c.getString(0).replace(",", "-")+"/-"+c.getString(1).replace(",", "-")+"/-"+c.getString(2).replace(",", "-")+"/-"+c.getString(3).replace(",", "-"));
			}	while (c.moveToNext());
		}
		c.close();
		db.close();
		return arraytostring(filterlabels);
	}

	@JavascriptInterface
	public String copyClipBoard(){
		ClipboardManager clipboard = (ClipboardManager) myContext.getSystemService(Context.CLIPBOARD_SERVICE);
		// Returns "" when the clipboard is empty. Otherwise the first item is coerced to text, so
		// non-text clips still yield a string.
		if (clipboard.getPrimaryClip() == null) {
			return "";
		}
		ClipData.Item item=clipboard.getPrimaryClip().getItemAt(0);
		String clipData=item.coerceToText(myContext).toString();
		return clipData;
	}

	@JavascriptInterface
	public String getScanAppStatus(){

		// Always returns "". Installed scanner apps are launched directly, and otherwise a confirm
		// dialog, posted to the UI thread, offers an app-store link for the scanner package.
		String contentss;
		contentss="";
		boolean installed=appInstalledOrNot();
		if(installed)
		{
			startScanApp(); 
		}
		else
		{
			((Activity) myContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showConfirm(myContext, "Alert!", "Do You Want Download Portal Qr Scanner?", "Yes", "No",
							"market://details?id=com.dm.zbar.android.examples").show();
				}
			});
		}
		return contentss; 
	}
	@JavascriptInterface
	public String getItemTrackerAppStatus(){
		String contentss = "";
		contentss="";
		// Same as getScanAppStatus for the tracker package, except the dialog links to a directly
		// downloadable package file.
		boolean installed=appItemTrackerInstalledOrNot();
		if(installed)
		{
			startItemTrackerApp(); 
		}
		else
		{
			((Activity) myContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showConfirm(myContext, "Alert!", "Do You Want Download SM ITEM TRACKER APP?\nAfter Downloading, Please install downloaded app!" , "Yes", "No",
							"https://www.parts-portal.example/admin/SMITEMTRACKER.apk").show();
				}
			});
		}
		return contentss;

	}
	@JavascriptInterface
	public boolean appInstalledOrNot(){
		String packageName = "com.dm.zbar.android.examples";
		PackageManager pm = myContext.getPackageManager();
		boolean app_installed ;
		try
		{
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that exception is what yields false.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			app_installed = false; 
		}
		return app_installed ;
	}

	@JavascriptInterface
	public boolean appItemTrackerInstalledOrNot(){
		String packageName = "in.ralnevex.masl";
		PackageManager pm = myContext.getPackageManager();
		boolean app_installed ;
		try
		{
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			app_installed = false; 
		}
		return app_installed ;
	}

	@JavascriptInterface
	public void openPlayStore()
	{ 
		try {
			// Tries the market: scheme first and falls back to the web store page when no app
			// handles that scheme.
			myContext.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + "com.google.zxing.client.android")));
		} catch (ActivityNotFoundException anfe) {
			myContext.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.zxing.client.android")));
		} 
	}
	@JavascriptInterface
	public void startScanApp(){
		// getLaunchIntentForPackage returns null when the package has no launchable activity, in
		// which case nothing is started.
		Intent appStartIntent =myContext.getPackageManager().getLaunchIntentForPackage("com.dm.zbar.android.examples");
		if (null != appStartIntent){ 
			myContext.startActivity(appStartIntent);
		} 
	}
	@JavascriptInterface
	public void startItemTrackerApp(){
		Intent appStartIntent =myContext.getPackageManager().getLaunchIntentForPackage("in.ralnevex.masl");
		if (null != appStartIntent){ 
			// Starts the app in a new task and clears any task it already has, so it opens at its
			// launch screen.
			appStartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			myContext.startActivity(appStartIntent);
		} 
	}


	/**
	 * Builds and shows the dialog on the calling thread, so callers post it to the UI thread. The
	 * Yes button opens the given address through the static myContext rather than act, and a
	 * missing handler is ignored.
	 */
	private static AlertDialog showConfirm( Context act, CharSequence title, CharSequence message,
			CharSequence buttonYes, CharSequence buttonNo, final String download) {
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
		downloadDialog.setTitle(title); 
		downloadDialog.setMessage(message);
		downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				try {
					myContext.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(download)));
				} catch (ActivityNotFoundException e) {} 
			}
		});
		downloadDialog.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) { }
		});
		return downloadDialog.show();
	}
	@JavascriptInterface
	public void openSocialUrl(String code){
		String url = "";
		// Codes "1" to "5" select fixed profile pages. Any other code leaves url empty, and the
		// view intent is still sent.
		if(code.equals("1")){
			url = "https://www.facebook.com/partsportal";
		}
		else if(code.equals("2")){
			url = "https://in.linkedin.com/in/partsportalauto";
		}
		else if(code.equals("3")){
			url = "https://www.youtube.com/c/partsportal";
		}
		else if(code.equals("4")){
			url = "https://plus.google.com/+partsportal";
		}
		else if(code.equals("5")){
			url = "https://twitter.com/partsportal";
		}
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			myContext.startActivity(browserIntent);
		} catch (ActivityNotFoundException anfe) {
			((Activity) myContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(myContext, "Browser Not Found", Toast.LENGTH_LONG).show(); 
				}
			});
		}
	}



}

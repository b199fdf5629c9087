/*
 * Integer codes for carriers and distribution channels, which GameSdkApplication uses to record
 * the detected operator, extension SDK and channel, plus the shared log tag.
 */
package pl.draletec.pottery;

public class Const {
	public final static String TAG = "IAP";
	
	/**
	 * ChinaNull (0) means no operator; mSimOperatorId starts from it.
	 */
	public final static int ChinaNull = 0;
	public final static int ChinaMobile = 1;
	public final static int ChinaUnicom = 2;
	public final static int ChinaTelecom = 3;
	public final static int China360 = 4;
	public final static int ChinaBaidu = 5;
	public final static int ChinaMi = 6;
	public final static int ChinaUC = 7;
	public final static int ChinaAnzhi = 8;
	public final static int ChinaOppo = 9;
	public final static int ChinaVivo = 10;
	public final static int ChinaMz = 11;
	public final static int ChinaHW = 12;
	public final static int ChinaEast2west = 13;
}

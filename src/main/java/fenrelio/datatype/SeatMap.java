package fenrelio.datatype;

import java.io.Serializable;

public class SeatMap implements Serializable {
	private static final long serialVersionUID = -38731162305537801L;
	
	/**
	 * parseMap sets this to the number of seat lines, which is every text line except two at the
	 * top and two at the bottom.
	 */
	int seatWidth; //实际行数
	int seatHeight;//实际列数
	
	/**
	 * Position-major: for each position, the cells of every seat line follow one another, bottom
	 * seat line first.
	 */
	Seat [] seats;
	String aircraftType;// EquipType
	/**
	 * Map text after delLn, as given to parse.
	 */
	String seatmap;
	
	int wingseatlo=0;
	int wingseathi=0;
	
	/**
	 * Grid indexed [position][seat line], 1280 by 200; cells outside the parsed area are null.
	 */
	private Seat[][] seats2;
	
	private static final String ERJ = "ERJ";
	private static final String EMB = "EMB";
	
	public Seat[][] getSeats2() {
		return seats2;
	}
	
	/**
	 * Copies each non-null cell into a fresh 1280 by 200 grid, so the input must fit those bounds;
	 * the type char becomes a one-character string.
	 */
	public void setSeats2(_SEATS_MAP[][] grid) {		
		seats2 = new Seat[1280][200];		
		for(int i = 0; i < grid.length; i++)
			for(int j = 0; j < grid[i].length; j++)
				if(grid[i][j] != null){
					seats2[i][j] = new Seat();
					seats2[i][j].setSeatNo( grid[i][j].SEATNO);
					seats2[i][j].setSeatType(grid[i][j].TYPE+"");
				}
	}
	
	public void setSeats2(Seat [][] seats2) {
		this.seats2 = seats2;
	}
	
	public int getSeatHeight() {
		return seatHeight;
	}
	public void setSeatHeight(int seatHeight) {
		this.seatHeight = seatHeight;
	}
	public Seat[] getSeats() {
		return seats;
	}
	public void setSeats(Seat[] seats) {
		this.seats = seats;
	}
	public int getSeatWidth() {
		return seatWidth;
	}
	public void setSeatWidth(int seatWidth) {
		this.seatWidth = seatWidth;
	}
	public String getAircraftType() {
		return aircraftType;
	}
	public void setAircraftType(String aircraftType) {
		this.aircraftType = aircraftType;
	}
	public void setMap(String result) {
		this.seatmap = result;
	}
	public String getMap(){
		return this.seatmap;
	}
	
	public static SeatMap parse(String text) {
		SeatMap map = new SeatMap();
		// Null or short text gives an empty map with no seats instead of an exception.
		if(text==null||text.trim().length()<10)return map;
		
		// Needs at least one comma: the text before it is the map and the text after it, up to any
		// second comma, is the aircraft type, so commas inside the map text would split it.
		String [] strings = text.split(",");//E,E0ET
		String mapText = delLn(strings[0]);
		map.setAircraftType(strings[1]);
		map.setMap(mapText);
		map.parseMap(mapText); 	
		
		return map;
	}
	
	/**
	 * A '\n' after '\r' is dropped, any other '\n' becomes '\r', and a '\n' at index 0 is kept, so
	 * "a\r\nb\nc" becomes "a\rb\rc"; null gives an empty string.
	 */
	static String delLn(String map){
		if(map!=null){//多余的回车仅剩\r
			int len=map.length();
			StringBuffer buf=new StringBuffer();
			char c,prev,prevAgain;
			for(int i=0;i<len;i++){
				c=map.charAt(i);
				if(c=='\n'&&i>0){
					prev=map.charAt(i-1);
					if(prev!='\r'){
						if(i+1<len){
							prevAgain=map.charAt(i-1);
							if(prevAgain!='\r'){
								buf.append('\r');
							}
						}else{
							buf.append('\r');
						}
					}
				}else{
					buf.append(c);
				}
			}
			return buf.toString();
		}
		return "";
	}
	
	static final class _SEATS_MAP implements Serializable{
		private static final long serialVersionUID = 1L;
		
		String SEATNO = "";		// 座位号，如 12A
		char TYPE;		// SMALLINT 座位的类型 * S - 登机口； * E - 紧急出口； * = - 该列作为CIP机上限位，不可被订座； * X - 禁止占用； * 0 - 该座位不存在 * 空格 - 可出售的标准座位； * 数字 - 特殊座位，不可出售
		int MAP_X;		// INTEGER(2) 座位在地图中对应的X坐标。0:左上角，+:向右，-:向左
		int MAP_Y;		// INTEGER(2) 座位在地图中对应的Y坐标。0:左上角，+:向下，-:向上
	}
	
	/**
	 * 解析机型图 <br>
	 * @param strMap
	 * @return Seat[]
	 */
	public Seat[]  parseMap(String strMap){
		
		// Returns before touching any field, so seats, sizes and seats2 keep their earlier values.
		if(strMap ==null || strMap.trim().length()<10)return new Seat[0];
								 
		// Indexed [position][seat line], while seat below holds the raw text as [line][character].
		_SEATS_MAP[][] SEATS_MAP = new _SEATS_MAP[1280][200];	// [列][行]
		int k = 0;
		char[][] seat = new char[200][1280];
		int i = 0, j=0,ii=0, jj=0, columns=0, rows=0,startseat=3;
		k=0;
		boolean findstartseat = false;
		int maxLength = strMap.length();
		boolean finish = false;
				
		int	[]iTenPos= new int[12] ;
		int []iTenVal = new int[12];
		for (int index=0;  index < 12; index++){
			iTenPos[index] = 0;
			iTenVal[index] = 0;
		}
		
		int[] iCabin= new int[3];//F,C,Y 头等舱，商务舱，经济舱
		int tenCount = 0;
		for(int charIndex = 0; charIndex < 64 ; charIndex++) {
			if( strMap.charAt(charIndex) =='\r')break; // 只扫描首行
			if (strMap.charAt(charIndex) <='9' && strMap.charAt(charIndex) >='0')	{
				iTenPos[tenCount] = charIndex;
				iTenVal[tenCount] = strMap.charAt(charIndex) - 48;
				tenCount ++;
			}
			if (strMap.charAt(charIndex) =='F') 
				iCabin[0] = charIndex;
			if (strMap.charAt(charIndex) =='C')
				iCabin[1] = charIndex;
			if (strMap.charAt(charIndex) =='Y')
				iCabin[2] = charIndex;
		}
		
		// Copies at most 20 lines of up to 64 characters each; k is the offset in strMap where the
		// current line starts.
		for( i = 0; i < 20 && !finish && k < maxLength && strMap.charAt(k)!=(char)0;  i++ ){
			j = 0;
			while(j < 64){
				if(j+k >= maxLength-1) {
					finish = true;
					if (i > 1 && j < 10 ) i--;
					break;
				}
				if(strMap.charAt(j+k) == '\r' || strMap.charAt(j+k) == 0){		//'\r',换行
					if (1 == i)  rows = j- startseat;
					k+=j+1;
					if (i > 1 && j < 2) { i--;  finish = true; }	//排除空行情况
					break;
				}
				else {
					seat[i][j] = strMap.charAt(j+k);
					if( i == 18) System.out.print("j="+ j +";value="+seat[i][j]);
					if(i==1 && !findstartseat && seat[i][j] >= '0' && seat[i][j] <= '9') {
						findstartseat = true;
						startseat = j;
					}
					j++;
				}
			}   
		}
		// Takes away two header lines at the top and two at the bottom, so an 18-line map gives 14
		// seat lines.
		columns = i - 4;  // model as map column
		ii = columns;   
		for( ; ii > 0; ii--)
		{
			int itan = 0,iten=0;
			for(jj = 0 ; jj < rows ; jj++){
				// taking data from this point.
				_SEATS_MAP map_sea =  new _SEATS_MAP();		
				map_sea.TYPE = seat[ii+1][jj+startseat];   
				SEATS_MAP[jj][columns - ii] = map_sea;						// 先行后列 如SEATS_MAP[1][2]=i2				
				if (seat[1][jj+startseat] != ' '){					
					for ( i=0 ; i<10;  i++ ){ 
						if ( (jj+3) < iTenPos[0]){ 
							itan = (iTenVal[0]-1)*10 ;
							break;
						}
						if ((jj+3) == iTenPos[0]){
							itan = (iTenVal[0])*10 ;
							break;
						}
						if ((jj+3) > iTenPos[0] && iTenPos[1] == 0){ 
							itan = (iTenVal[0])*10 ;
							break;
						}
						if ((jj+3) == iTenPos[i]){ 
							itan = (iTenVal[i])*10 ;
							break;
						}
						if ((jj+3) > iTenPos[i] && (jj+3) < iTenPos[i+1]){ 
							itan = (iTenVal[i])*10 ;
							break;
						}
						if ((jj+3) == iTenPos[i+1]){ 
							itan = (iTenVal[i+1])*10 ;
							break;
						}
						if ((jj+3) > iTenPos[i+1] && 0 == iTenPos[i+2]){ 
							itan = (iTenVal[i+1])*10 ;
							break;
						}	
					}
					int col = 1;
					if (iCabin[0] > 0){
						if (iCabin[1] > 0){
							if (iCabin[2] > 0){
								if ( jj < iCabin[1])        
									col= iCabin[0];  											//1
								else if( iCabin[1]< jj && jj < iCabin[2])	
									col = iCabin[1]; 											//1,2
								else if (jj> iCabin[2])  									//ALL R		
									col = iCabin[2] ;
							}
							else if(iCabin[2] == 0){
								if ( jj < iCabin[1])        	
									col = iCabin[0];  											//1
								else if( jj > iCabin[1])	
									col = iCabin[1]; 											//1,2
							}
						}
						else if (iCabin[1] == 0){
							if (iCabin[2] > 0){
								if ( jj < iCabin[2])        	
									col = iCabin[0];  											//1
								else 															//ALL R				
									col = iCabin[2] ;
							}
							else if(iCabin[2] == 0){
									col = iCabin[0];  											//1
							}
						}
					}
					else if (iCabin[0] == 0){
						if (iCabin[1] > 0){
							if (iCabin[2] > 0){
								if ( iCabin[1]< jj && jj < iCabin[2])	
									col = iCabin[1]; 											//1,2
								else 															//ALL R		
									col = iCabin[2] ;
							}
							else if(iCabin[2] == 0){
									col = iCabin[1]; 											//1,2
							}
						}
						else if (iCabin[1] == 0){
							if (iCabin[2] > 0){
									col = iCabin[2];  											
							}
						}
					}
					
					SEATS_MAP[jj][columns - ii].SEATNO = ""+ (itan +(seat[1] [3+jj] - 48 )) + String.valueOf(seat[ii+1][1]);
				}
			}
		}
		
		// Every cell in this range was filled above, so no entry is null.
		int len = rows*columns;
		k = 0;
		Seat[] seats = new Seat[len]; 
		for(i = 0; i < rows; i++)
			for(j = 0; j < columns; j++){
				Seat ss = new Seat();
				ss.setSeatNo(SEATS_MAP[i][j].SEATNO);
				ss.setSeatType(SEATS_MAP[i][j].TYPE+"");
				seats[k++] = ss;
			}
		
		// Fields change only after the whole parse, so an exception above leaves the earlier state
		// in place.
		setSeats(seats);
		setSeatHeight(rows);
		setSeatWidth(columns);
		setSeats2(SEATS_MAP);
		findWingSeat(seat[0],seat[1]);
		return seats;
	}
	
	private void findWingSeat(char[] wings,char[] seat){
  		int startwings = 0,startseat=0,startindx=0;
  		int endwings = 0;
  		int tennumber = 0;
  		for(int i=0;i<wings.length;i++){
  			char c = wings[i];
  			if(c=='['){
  				endwings = i;
  			}
  			// Only the first '[' sets startwings, and a digit just before it fixes the tens and
  			// makes the low seat tens plus one.
  			if(startwings<1){
  				if(c=='['){
  					startwings = i;
  					char cn = wings[i-1]; //[字发3个
  					if(cn>='0'&&cn<='9'){
  						tennumber = Integer.parseInt(String.valueOf(cn))*10; 
  						startseat = tennumber+1;
  						startindx = i-1;
  					}
  				}
  			}
  			// Otherwise the first digit after the start of the span supplies the tens.
  			if(startwings>1&&startindx<1){
  				if(c>='0'&&c<='9'){
  					tennumber = Integer.parseInt(String.valueOf(c))*10; 
  					startindx = i;
  				}
  			}
  		}
  		
  		if(startindx<1)return;//不发字
  		
  		int firstsearchix = startindx - 2 ; //发0字, 下边的是发0字的同排, 个别的没有发,
  		if(firstsearchix<1)firstsearchix=1;
  		int seatix = 0;
  		for(int ix=firstsearchix;ix<seat.length;ix++){
  			char c = seat[ix];
  			if(c=='0'){
  				seatix = ix;
  				break;
  			}
  		}
  		
  		// A tens digit found after the '[' belongs to the next ten, so the low seat is read the
  		// same distance back from the '0' and counted in the previous ten.
  		if(startseat<=0){//找的发字位置和0位置差. 按差推算发字;
  			int rang = startindx-startwings;
  			for(int ix=seatix-rang;ix<seat.length;ix++){
  	  			char c = seat[ix];
  	  			if(c>='0'&&c<='9'){
  	  				int digit = Integer.parseInt(String.valueOf(c)); 
  	  				startseat = tennumber-10+digit;
  	  				break;
  	  			}
  	  		}
  		}
  		
  		int rang = endwings - startindx;
  		int lasnum = tennumber;
  		
  		// lasnum is the last digit 1 to 9 inside the span times ten, or the first tens if there is
  		// none.
  		for(int ix=endwings;ix>startindx;ix--){
 			char c = wings[ix]; 
 			if(c>='1'&&c<='9'){
 				lasnum = Integer.parseInt(String.valueOf(c))*10;
 				break;
 			}
 		}
  		
  		for(int ix=seatix+rang;ix>seatix;ix--){
  			char c = seat[ix];
  			if(c>='0'&&c<='9'){
  				rang = Integer.parseInt(String.valueOf(c));
  				endwings = ix;
  				break;
  			}
  		}
  		
  		wingseatlo = startseat;
  		wingseathi = lasnum+rang;
	}
	
	private static int findTen(char[] seats,int ix){
		 if( seats.length>ix){
			 char c = seats[ix];
			 char pc = seats[ix-1];
			 char nc = seats[ix+1];	
			 try{ 
				 if (c>='0'&&c<='9'){
					 return Integer.parseInt(String.valueOf(c));
				 }else if (pc>='0'&&pc<='9'){
					 return Integer.parseInt(String.valueOf(pc));
				 }else if (nc>='0'&&nc<='9'){
					 return Integer.parseInt(String.valueOf(nc));
				 }
			 }catch(Throwable t){
				 throw t;
			 }
		 }
		 return 0	;
	}
	/**
	 * Parses a sample map and prints every seat number and type.
	 */
	public static void main(String[] args) {
		 String MAP =
			 " Y       1[[[[[[[[[2[[[[[[[   3          4\r" + 
			 "   5678 9012345678901234567 890123456 789012\r" + 
			 "RK .CCC CC................. C........ ....   KR\r" + 
			 "RJ .CCC CCCC............... C........ ....   JR\r" + 
			 "RH ...C CCC................ C........        HR\r" + 
			 "R  ===E =================== E======== SSSSSS  R\r" + 
			 "R  ===E =================== E======== SSSSSS  R\r" + 
			 "RG .CCC CCC................  C....... ...... GR\r" + 
			 "RF ..CC CC.C...............  C....... ...... FR\r" +
			 "LE .CCC CC.C...............  C....... ...... EL\r" +
			 "LD X.CC CC.................  C....... ...... DL\r" + 
			 "L  ===E =================== E======== SSSSSS  L\r" + 
			 "L  ===E =================== E======== SSSSSS  L\r" + 
			 "LC X.CC C..........X....... C........        CL\r" + 
			 "LB ..CC C.................. C........ ....   BL\r" + 
			 "LA ..CC ................... C........ ....   AL\r" + 
			 "   5678 9012345678901234567 890123456 789012\r" +
			 " Y       1[[[[[[[[[2[[[[[[[   3          4";

		 SeatMap  map = new SeatMap();

		Seat [] seats = map.parseMap(MAP);
		if(seats!=null){
			for(int i=0;i<seats.length;i++){
				System.out.println("seatno="+seats[i].getSeatNo()+";type="+seats[i].seatType);
			}
		}
	}
	
	public int getWingseathi() {
		return wingseathi;
	}
	public void setWingseathi(int wingseathi) {
		this.wingseathi = wingseathi;
	}
	public int getWingseatlo() {
		return wingseatlo;
	}
	public void setWingseatlo(int wingseatlo) {
		this.wingseatlo = wingseatlo;
	}
	/**
	 * Two seats adjoin when they share a row prefix and sit next to each other in seats. A seat
	 * number that is not found never adjoins. Both arguments must be non-empty, and parseMap must
	 * have run first.
	 */
	public boolean isAdjoin(String seatNo,String seatNoCom){
		seatNo = seatNo.trim();
		seatNoCom = seatNoCom.trim();
		// Everything but the last character counts as the row, so "12A" and "12B" share row "12".
		String row = seatNo.substring(0,seatNo.length()-1);
		String rowCom = seatNoCom.substring(0,seatNoCom.length()-1);
		String ls = seatNo.substring(seatNo.length()-1);
		String lsCom = seatNoCom.substring(seatNoCom.length()-1);
		if(!row.equals(rowCom))return false;
		int index = -1;
		int indexCom = -1;
		// If a number appears more than once, its last match is the one used.
		for(int i=0;i<this.seats.length;i++){
			if(seats[i].seatNo.equals(seatNo)){
				index = i;
			}
			if(seats[i].seatNo.equals(seatNoCom)){
				indexCom = i;
			}
		}
		if(index<0||indexCom<0||index-indexCom!=1&&index-indexCom!=-1){
			return false;
		}
		return true;
	}
		
}

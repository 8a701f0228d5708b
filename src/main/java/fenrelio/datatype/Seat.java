/*
 * Represents a seat as a number and a type, treating two seats as equal when both parts match
 * after trimming and ignoring case. hashCode builds its value from the same trimmed, upper-cased
 * parts so equal seats hash alike in sets and maps.
 */
package fenrelio.datatype;

import java.io.Serializable;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Description: 选座座位类 </p>
 */
public class Seat implements Serializable{

    private static final long serialVersionUID = -6477766681802502525L;

    /**
     * Used only by equals(Seat) to log an exception it catches.
     */
    public static Log log = LogFactory.getLog(Seat.class);

    String seatNo;
    String seatType;

    /**
     * Leaves both fields null; equals and hashCode still work, since StringUtils accepts null.
     */
    public Seat(){}

    public Seat(String seatNo, String seatType){
        this.seatNo = seatNo;
        this.seatType = seatType;
    }


    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    /**
     * 比较座位是否相等，通过座位号和座位类型比较
     * @param anOtherSeat Seat
     * @return boolean
     */
    public boolean equals(Seat anOtherSeat){
        // Any exception is logged and the result stays false.
        boolean isEqual = false;
        try {
            // Two null seat numbers count as equal here, as do " 12a " and "12A".
            if(anOtherSeat != null &&
                    StringUtils.equalsIgnoreCase(StringUtils.trim(this.getSeatNo()), StringUtils.trim(anOtherSeat.getSeatNo())) &&
                    StringUtils.equalsIgnoreCase(StringUtils.trim(this.getSeatType()), StringUtils.trim(anOtherSeat.getSeatType()))){
                isEqual = true;
            }
        } catch (Exception e) {
            log.error(e, e);
        }
        return isEqual;
    }

    public boolean equals(Object anOtherSeat){
        // A null or non-Seat argument fails instanceof and gives false.
        return anOtherSeat instanceof Seat && equals((Seat) anOtherSeat);
    }

    public int hashCode(){
        // Example: seatNo " 12a " with type "w" gives "12A,W", the same as "12A" with "W"; null
        // parts appear as "null".
        return (StringUtils.upperCase(StringUtils.trim(seatNo), Locale.ENGLISH) + "," + StringUtils.upperCase(StringUtils.trim(seatType), Locale.ENGLISH)).hashCode();
    }
}

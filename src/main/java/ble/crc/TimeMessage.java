/*
 * Holds a date and three daily time windows, each with a start, an end and a frequency, and
 * converts them to and from a 30-byte little-endian payload. Window times are stored in minutes
 * but read and set in whole hours, where hours above 24 mean the next day. getItem builds the hour
 * choices for each boundary, and setTime turns a chosen index back into minutes, making the end of
 * one window the start of the next.
 */
package ble.crc;

import ble.BleLogUtil;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Date;

public class TimeMessage implements Serializable
{
    
  public byte year,
    month,
    day;
  
  public short start_time,
    end_time,
    start_time1,
    end_time1,
    start_time2,
    end_time2;
  
  public short fre = 30;
  
  public short fre1 = 30;
  
  public short fre2 = 30;

  Calendar calendar = Calendar.getInstance();
  
  
  public void setDate(Date d){
    calendar.setTime(d);
    // The year is kept as an offset from 2000 so it fits in a byte.
    year = (byte) (calendar.get(Calendar.YEAR)-2000);
    month = (byte) (calendar.get(Calendar.MONTH)+1);
    day = (byte) calendar.get(Calendar.DAY_OF_MONTH);
    System.out.println(year+"year"+month+"month"+day+"day");
  }
  
  public Date getDate(){
    return calendar.getTime();
  }
  
  
  public String getString(int i){
    return format(getTime(i));
  }

  /**
   * @param state 1 to 4
   */
  public int getTime(int state){
    int u  = 0;
    switch (state)
    {
      case 1:
        u = start_time;
        break;
        
      case 2:
        u = end_time;
        break;
        
      case 3:
        u = end_time1;
        break;
        
      case 4:
        u = end_time2;
        break;
        
      default:
        break;
    }
    
    return u/60;
  }

  
  public boolean isCheck(int i){
    if(i ==1){
      return start_time<end_time;
    }
    if(i ==2){
      return start_time1<end_time1;
    }
    if(i ==3){
      return start_time2<end_time2;
    }
    
    return false;
  }
  
  public boolean hasType(int i){
    
    // A window type exists while the boundary before it is earlier than hour 48; for example,
    // hasType(3) reads end_time.
    return (getTime(i-1))<48;
  }

  
  /**
   * 获取时间列表
   * @param i 1 2 3
   */
  public String[] getItem(int i){
    if(i==1){
      String[] item = new String[24];
      int length = item.length;
      while(--length>=0){
        item[length] = format(length);
      }
      return item;
    }
    
    if(i==2){
      String[] item = new String[24];
      // Offers the 24 hours after the first start; for example, start 8 lists 9 through 32, and
      // the last is shown as next-day 8:00.
      int current = getTime(1)+24;
      int length = item.length;
      while(--length>=0){
        item[length] = format(current);
        current--;
      }
      return item;
    }
    if(i==3){
      // The count is capped so no choice passes hour 48; for example, a first end of 40 leaves 8
      // choices, 41 through 48.
      String[] item = new String[Math.min(24, 48-getTime(2))];
      int current = getTime(2)+item.length;
      int length = item.length;
      while(--length>=0){
        item[length] = format(current);
        current--;
      }
      return item;
    }
    
    String[] item = new String[Math.min(24, 48-getTime(3))];
    int current = getTime(3)+item.length;
    int length = item.length;
    while(--length>=0){
      item[length] = format(current);
      current--;
    }
    return item;
  }
  
  public String format(int s){
    if(s>24){
      // Hours past 24 get a next-day prefix and wrap back to the clock hour.
      return "次日"+(s-24)+":00";
    }
    return s+":00";
  }
  
  public byte[] toBytes()
  {
    if (year == 0)
    {
      setDate(new Date());
    }
    // Three 10-byte blocks, each holding marker 0x01, year, month and day, then start, end and
    // frequency shorts.
    ByteBuffer bb = ByteBuffer.allocate(30).order(ByteOrder.LITTLE_ENDIAN);
    bb.put((byte) 0x01);
    bb.put(year);
    bb.put(month);
    bb.put(day);
    bb.putShort((short) start_time);
    bb.putShort((short) end_time);
    bb.putShort((short) fre);
    bb.put((byte) 0x01);
    bb.put(year);
    bb.put(month);
    bb.put(day);
    bb.putShort((short) start_time1);
    bb.putShort((short) end_time1);
    bb.putShort((short) fre1);
    bb.put((byte) 0x01);
    bb.put(year);
    bb.put(month);
    bb.put(day);
    bb.putShort((short) start_time2);
    bb.putShort((short) end_time2);
    
    bb.putShort((short) fre2);
    return bb.array();
  }

  public void init(byte[] bat)
  {
    
    ByteBuffer bb = ByteBuffer.wrap(bat).order(ByteOrder.LITTLE_ENDIAN);
    bb.get();
    year = bb.get();
    month = bb.get();
    day = bb.get();
    
    start_time = bb.getShort(); 
    end_time = bb.getShort();
    fre = bb.getShort();
    calendar.set(Calendar.YEAR, year+2000);
    calendar.set(Calendar.MONTH, month-1);
    calendar.set(Calendar.DAY_OF_MONTH, day);
    
    // Skips the marker and repeated date of the second block; only the first block's date is kept.
    bb.get();
    bb.get();bb.get();bb.get();
    
    start_time1 = bb.getShort(); 
    end_time1 = bb.getShort();
    fre1 = bb.getShort();
    

    bb.get();
    bb.get();bb.get();bb.get();
    start_time2 = bb.getShort(); 
    
    end_time2 = bb.getShort();
    fre2 = bb.getShort();
    BleLogUtil.d("TimeMessage", this.toString());
    
  }

  @Override
  public String toString()
  {
    return "TimeMessage [year=" + year + ", month=" + month + ", day=" + day + ", start_time=" + start_time + ", end_time=" + end_time + ", fre=" + fre + ", start_time1=" + start_time1 + ", end_time1=" + end_time1 + ", fre1=" + fre1 + ", start_time2=" + start_time2 + ", end_time2=" + end_time2 + ", fre2=" + fre2 + "]";
  }

  
  public void setTime(int which, int e){
    if(which==1){
      start_time = (short) (e*60);
      return ; 
    }
    
    // Index e maps back to the list getItem built, whose item 0 is one hour after the previous
    // boundary. For example, a start of 8 and e 0 give 9 hours, stored as 540.
    int sendtime = getTime(which-1);
    
    if(which==2){
      start_time1 = end_time = (short) ((sendtime+e+1)*60);
    }else if(which==3){
      
      start_time2 = end_time1 = (short) ((sendtime+e+1)*60);
    }else{
      
      end_time2 = (short) ((sendtime+e+1)*60);
    }
    
  }

  
  public void remove(int i){
    // Removing window two also collapses window three, because it starts where window two ends; a
    // zero-length window fails isCheck.
    if(i==2){
      end_time1 = start_time1;
      fre1 = 30;
    }
    
    end_time2 = start_time2;
    fre2 = 30;
  }
}

/*
 * Reassembles MessageBean frames from a byte stream, one byte at a time. init is fed each received
 * byte in order and returns a MessageBean when a ']' closes a frame whose CRC matches; otherwise
 * it returns null. The status field steps through head, cmd, seq, length, state, params, checksum
 * and tail, and bb collects the multi-byte little-endian fields. setEcg switches to four-byte
 * sequence numbers and must be called before bytes are fed. In that mode the time from head to
 * valid frame feeds a smoothed value stored under BLE_TIME.
 */
package ble.crc;

import ble.BleLogUtil;

import com.ralvoro.Cache;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessageFactory
{
  int status = 0;
  
  byte cmd, crc;
  
  short msgLength;
  
  int seq;
  
  byte[] bat = null;
  
  int seqLength = 2;
  
  public long count = Cache.create().getLong("BLE_TIME", 70);
  
  ByteBuffer bb = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
  
  /**
   * Returns a fresh parser on each call, so each byte stream needs its own instance to keep its
   * state.
   */
  public static MessageFactory getInstance()
  {
    
    MessageFactory mf = new MessageFactory();
    return mf;
  }
  
  private boolean isEcg;
  
  int MSG_FIX = 9;
  
  public void setEcg()
  {
    isEcg = true;
    seqLength = 4;
    MSG_FIX = 11;
  }
  
  private byte temp;
  
  int index;
  
  private long StartTime = 0;
  
  public MessageBean init(byte b)
  {
    switch (status)
    {
      case 0:
        if (b == 0x5B)
        {
          status = 1;
          StartTime = System.currentTimeMillis();
        }
        break;
      case 1:
        status = 2;
        ((Buffer) bb).rewind();
        cmd = b;
        break;
      case 2:
        bb.put(b);
        if (bb.position() == seqLength)
        {
          ((Buffer) bb).rewind();
          seq = isEcg ? bb.getInt() : bb.getShort();
          ((Buffer) bb).rewind();
          status = 4;
        }
        break;
      case 4:
        bb.put(b);
        if (bb.position() == 2)
        {
          ((Buffer) bb).rewind();
          msgLength = bb.getShort();
          status = 6;
        }
        break;
      case 6:
        temp = b;
        // A length below the fixed overhead can't be a valid frame, so the parser drops back to
        // looking for a head byte.
        if (msgLength < MSG_FIX)
        {
          status = 0;
        }
        else
        {
          if (msgLength == MSG_FIX)
          {
            status = 8;
          }
          else
          {
            length = msgLength - MSG_FIX;
            index = 0;
            status = 7;
            bat = new byte[length];
          }
        }
        break;
      case 7:
        length--;
        bat[index++] = b;
        if (length == 0) status = 8;
        break;
      case 8:
        crc = b;
        status = 9;
        break;
      case 9:
        status = 0;
        if (b == 0x5D)
        {
          MessageBean mb = new MessageBean();
          mb.checksum = crc;
          mb.cmd = cmd;
          mb.msgLength = msgLength;
          mb.param = bat;
          mb.seq = seq;
          mb.state = temp;
          if (mb.check(isEcg))
          {
            if(isEcg){
              
              long delay = System.currentTimeMillis() - StartTime;
              BleLogUtil.d("ble_time == " + delay);
              if(delay>=50&&delay<=200){
                // Exponential average that gives the old value a weight of 15/16. For example,
                // count 70 and delay 150 give (1050+150)>>4 = 75.
                count = (count*15 + delay)>>4;
                Cache.create().edit().putLong("BLE_TIME", count).commit();
              }
            }
          return mb;
          }
        }
        break;
    }
    return null;
    
  }
  
  int length;
  
}

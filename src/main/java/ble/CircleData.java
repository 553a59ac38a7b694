/*
 * Keeps recent bytes in a fixed ring of MAX_COUT bytes and hands out a window of length bytes.
 * Normal mode writes forward, and toByte returns the last length bytes once that many have
 * arrived; isSos mode writes backward from the end. toByte resets pos and sum, and isSos must be
 * set and init called before the first add so that pos starts at the right end.
 */
package ble;

public class CircleData {
    public static final int MAX_COUT = 128*750;
    byte[] buffer = new byte[MAX_COUT];
    public boolean isSos = false;
    int pos;
    int sum;
    int length = 6*60*160;
    int leaveLength;
    public void setLength(int minute){
        length = minute * 60*160;
    }
    public void setPag(int pag){
        length = pag*160;
    }
    public byte[] toByte(){
        byte[] data ;
        if(isSos){
            if(sum <= length) {
                data = new byte[sum];
                System.arraycopy(buffer, pos, data, 0, sum);
            }else{
                data = new byte[0];
            }
        }else{
            if(sum >= length){
                data = new byte[length];
                for (int i = length-1 ; i >= 0 ; i--) {
                    pos --;
                    if(pos < 0){
                        pos = MAX_COUT-1;
                    }
                    data[i] = buffer[pos];
                }
            }else{
                data = new byte[pos];
                System.arraycopy(buffer ,0 ,data ,0 ,pos);
            }
        }
        init();
        return data;
    }

    public void init() {
        if(isSos)
            pos = 128*750;
        else
            pos = 0;
        sum = 0 ;
    }

    /**
     * Chunks must not cross the end of the ring, because pos wraps only when it lands exactly on
     * MAX_COUT or 0.
     */
    public void add(byte[] data ,int offset ,int length) {
        if(isSos){
            pos-=length;
            System.arraycopy(data ,offset ,buffer,pos,length);
            if(pos == 0){
                pos = MAX_COUT;
            }
        }else{
            System.arraycopy(data ,offset ,buffer,pos,length);
            pos += length;
            if(pos == MAX_COUT){
                pos = 0;
            }
            leaveLength-=length;

        }
        sum+=length;
    }
    /**
     * Sets how many more bytes are wanted: half the window if at least half is already held,
     * otherwise the rest; e.g. length 57600 and sum 10000 give 47600, which normal-mode add counts
     * down.
     */
    public void save(){
        if(sum >= this.length / 2){
            leaveLength = this.length / 2;
        }else{
            leaveLength = this.length  - sum;
        }
    }

    public int getLeaveLength() {
        return leaveLength;
    }

    public int getLength() {
        return length;
    }

    public int getSum(){
        return sum;
    }
}

/*
 * Groups a mark with a list of FileInfo entries, each holding a file id and a path. FileInfo
 * equality, hashing and ordering rest on fileId alone.
 */
package com.bean;

import java.util.ArrayList;

public class DataDBean {
    public String mark;
    public ArrayList<FileInfo> list;

    public static class FileInfo implements Comparable<FileInfo> {
        public String fileId;
        public String filePath;

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Only fileId feeds the hash and equals, so two entries with the same id but different
            // paths are equal.
            result = prime * result + ((fileId == null) ? 0 : fileId.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            FileInfo other = (FileInfo) obj;
            if (fileId == null) {
                if (other.fileId != null) {
                    return false;
                }
            } else if (!fileId.equals(other.fileId)) {
                return false;
            }
            return true;
        }

        @Override
        public int compareTo(FileInfo another) {
            // A null id sorts before any non-null id, and two null ids compare as 0.
            if (fileId == null) {
                if (another.fileId == null)
                    return 0;
                else {
                    return -1;
                }
            }

            if (another.fileId == null)
                return 1;

            // An exact match returns 0 first. Otherwise the order ignores case, so "a1" and "A1"
            // compare as 0 even though equals treats them as different.
            if (fileId.equals(another.fileId))
                return 0;

            return fileId.compareToIgnoreCase(another.fileId);
        }
    }
}

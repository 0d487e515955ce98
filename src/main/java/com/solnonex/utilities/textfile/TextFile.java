package com.solnonex.utilities.textfile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used to operate on a text file
 */

public class TextFile {
  /**
   * This method gets bytes from an input file and returns them as an array of chars
   * @param strInputFilename the file name
   */
  public char[] getBytes(String strInputFilename) {
    int intInputByte;

    StringBuffer strTemp = new StringBuffer();

    try {
      FileInputStream fisFile = new FileInputStream(strInputFilename);

      try {
        intInputByte = fisFile.read();

        while (intInputByte != -1) {
          // Each byte becomes one char from 0 to 255; no charset decoding is done.
          strTemp.append((char) intInputByte);
          intInputByte = fisFile.read();
        }
      }
      finally {
        fisFile.close();
      }
    }
    catch (IOException e) {
      // Errors are only printed, so a missing file yields an empty array and a failed read returns
      // what was read so far.
      System.err.println(e);
    }

    return strTemp.toString().toCharArray();
  }

  /**
   * This method gets lines from an input file and returns a Vector of Strings
   * @param strInputFilename the file name
   */
  public Vector<String> getVector(String strInputFilename) {
    Vector<String> vctLines = new Vector<String>();

    try {
      // FileReader decodes with the platform default charset, and readLine strips line
      // terminators.
      FileReader fileInput = new FileReader(strInputFilename);
      BufferedReader bufInput = new BufferedReader(fileInput);

      String strInput = null;

      try {
        while ((strInput = bufInput.readLine()) != null)
          vctLines.addElement(strInput);
      }
      finally {
        bufInput.close();
        fileInput.close();
      }
    }
    catch (IOException e) {
      // A missing file gives an empty Vector.
      System.err.println(e);
    }

    return vctLines;
  }

  /**
   * This method outputs a Vector of Strings to a file
   * @param strOutputFilename the file name
   * @param vctLines the Vector to be output
   */
  public void putVector(String strOutputFilename, Vector vctLines) {
    try {
      // FileWriter replaces any existing content of the file.
      FileWriter fileOutput = new FileWriter(strOutputFilename);
      BufferedWriter bufOutput = new BufferedWriter(fileOutput);

      try {
        Enumeration e = vctLines.elements();

        while (e.hasMoreElements()) {
          bufOutput.write(e.nextElement().toString());
          // Every element, the last included, ends with the platform line separator.
          bufOutput.newLine();
        }
      }
      finally {
        // Closing the BufferedWriter flushes buffered text.
        try {
          bufOutput.close();
        }
        finally {
          fileOutput.close();
        }
      }
    }
    catch (IOException e) {
      System.err.println(e);
    }
  }
}

/*
 * Creates an HTTP connection object for a fixed endpoint, sets it to POST and adds one request
 * property; URL, connection and method setup failures surface as IOException.
 */
package com.solnonex.bugreport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class FeaturebaseClient
{
  

  public void submitLog(int applicationID, String log, String properties, byte[] screenshot, String userEmailAddress) throws IOException
  {
    
    URL featurebaseURL = new URL("http://www.vendor.example/featurebase");
    HttpURLConnection httpURLConnection = (HttpURLConnection)featurebaseURL.openConnection();
    httpURLConnection.setRequestMethod("POST");
    
    // Parms...
    httpURLConnection.setRequestProperty("key", "value");
  }
  
  
  
  
}

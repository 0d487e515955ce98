/*
 * Captures each visible top-level frame, and each visible window it owns, as a JPEG snapshot
 * inside a component element that also records the window's name, position, size and class.
 * getData walks the frames and calls createElementFromComponent for each window. That method has
 * getBufferedImage paint the window and convertBufferedImageToJpeg encode the pixels, then
 * Base64-encodes the bytes into a data child. A window that is a view also gets its model, or its
 * models, exported as XML beside the image.
 */
package com.solnonex.logdump;

import com.solnonex.components.View;
import com.solnonex.model.Model;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.jdom.Element;
import org.w3c.tools.codec.Base64Encoder;

public class ImageCollector implements Collector {

  public ImageCollector() {
    super();
  }
  public static final String JPEG = "jpeg";
  public static final String PNG = "png";

  /**
   * Paints the component into an RGB image of its current size. A component with zero width or
   * height makes the BufferedImage constructor throw IllegalArgumentException.
   */
  public BufferedImage getBufferedImage(Component c) {
    BufferedImage b = new BufferedImage(c.getWidth(), c.getHeight(),
        BufferedImage.TYPE_INT_RGB);

    Graphics g = b.getGraphics();

    c.paint(g);
    return b;
  }

  public byte[] convertBufferedImageToJpeg(BufferedImage image)
      throws IOException {

    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    ImageIO.write(image, JPEG, bos);

    return bos.toByteArray();
  }

  public Element getData() throws Exception {
    Element images = new Element("images");

    Frame[] fArray = Frame.getFrames();

    for (int i = 0; i < fArray.length; i++) {
      if (fArray[i].isVisible()) {
        images.addContent(createElementFromComponent(fArray[i]));

        // Owned windows such as dialogs are visited only under a visible frame, so a visible
        // dialog whose owner frame is hidden is left out.
        Window[] wArray = fArray[i].getOwnedWindows();

        for (int j = 0; j < wArray.length; j++) {
          if (wArray[j].isVisible()) {
            images.addContent(createElementFromComponent(wArray[j]));
          }
        }
      }
    }
    return images;
  }

  private Element createElementFromComponent(Component c) throws IOException {
    Element i = new Element("component");
    i.setAttribute("name", c.getName());
    i.setAttribute("y_location", c.getLocation().y + "");
    i.setAttribute("x_location", c.getLocation().x + "");
    i.setAttribute("height", c.getSize().height + "");
    i.setAttribute("width", c.getSize().width + "");
    i.setAttribute("class", c.getClass().getName());

    // A null model is marked with isNull, a single Model is exported directly, and a Vector adds a
    // modelVector child holding its Model entries. An export failure is printed and skipped, so
    // the screenshot is still written.
    if (c instanceof View) {
      Element ve = new Element("view");
      View v = (View) c;
      Object o = v.getModel();
      if (o == null) {
        ve.setAttribute("isNull", "true");
      } else if (o instanceof Model) {
        Model m = (Model) o;
        try {
          ve.addContent(m.exportToXML().getRootElement().detach());
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (o instanceof Vector) {
        Vector mv = (Vector) o;
        Element mve = new Element("modelVector");
        ve.addContent(mve);
        for (Iterator mvi = mv.iterator(); mvi.hasNext();) {
          Object element = (Object) mvi.next();
          if (element instanceof Model) {
            Model m = (Model) element;
            try {
              mve.addContent(m.exportToXML().getRootElement().detach());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
      i.addContent(ve);
    }

    // write out image
    String ins = new String(convertBufferedImageToJpeg(getBufferedImage(c)), "ISO-8859-1");

    // Decoding the JPEG bytes as ISO-8859-1 maps each byte to one char of the same value, so the
    // encoder receives the original bytes.
    org.w3c.tools.codec.Base64Encoder enc = new org.w3c.tools.codec.Base64Encoder(ins);
    Element iss = new Element("data");
    iss.setAttribute("MimeType", "image/jpeg");
    iss.setText(enc.processString());

    i.addContent(iss);
    return i;
  }
}

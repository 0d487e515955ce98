/*
 * Captures screenshots of the application's visible frames and their visible owned windows,
 * wrapping each in a "component" element with position, size, class, any View model export and a
 * Base64 JPEG. getData walks the frames and calls createElementFromComponent for each one. That
 * method paints the component off-screen through getBufferedImage, encodes the image with
 * convertBufferedImageToJpeg and stores the text under "data".
 */
package com.solnonex.logdump;

import com.solnonex.components.View;
import com.solnonex.model.Model;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.jdom.Element;
import org.w3c.tools.codec.Base64Encoder;

public class ImageCollector implements Collector
{
	public static final String JPEG = "jpeg";
	public static final String PNG = "png";

	public ImageCollector()
	{
	}

	/**
	 * Paints the component into an RGB image of its current size; a width or height of zero makes
	 * the BufferedImage constructor throw, so the component must already be laid out.
	 */
	public BufferedImage getBufferedImage(final Component component)
	{
		final BufferedImage bufferedImage = new BufferedImage(component.getWidth(), component.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		final Graphics2D graphics2D = (Graphics2D) bufferedImage.getGraphics();
		component.paint(graphics2D);
		return bufferedImage;
	}

	public byte[] convertBufferedImageToJpeg(final BufferedImage bufferedImage) throws IOException
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Writes the image in ImageIO's "jpeg" format into memory, so the returned array is the
		// whole encoded file.
		ImageIO.write(bufferedImage, JPEG, out);

		return out.toByteArray();
	}

	public Element getData() throws Exception
	{
		Element root = new Element("images");
		final Frame[] frames = Frame.getFrames();

		for (Frame frame : frames)
		{
			// A hidden frame is skipped together with all of its owned windows, even ones that are
			// showing.
			if (frame.isVisible())
			{
				Element frameElement = createElementFromComponent(frame);
				root.addContent(frameElement);

				final Window[] windows = frame.getOwnedWindows();
				for (Window window : windows)
				{
					if (window.isVisible())
					{
						frameElement = createElementFromComponent(window);
						// Owned windows become siblings of their frame under the root, not
						// children of the frame's element.
						root.addContent(frameElement);
					}
				}
			}
		}

		return root;
	}

	private Element createElementFromComponent(Component component) throws IOException
	{
		// component
		Element frameElement = new Element("component");
		// Location is relative to the parent, which for a top-level window is its screen position.
		frameElement.setAttribute("name", component.getName());
		frameElement.setAttribute("y_location", component.getLocation().y + "");
		frameElement.setAttribute("x_location", component.getLocation().x + "");
		frameElement.setAttribute("height", component.getSize().height + "");
		frameElement.setAttribute("width", component.getSize().width + "");
		frameElement.setAttribute("class", component.getClass().getName());

		if (component instanceof View)
		{
			// view
			Element controlElement = new Element("view");
			View view = (View) component;
			Object model = view.getModel();
			if (model == null)
			{
				controlElement.setAttribute("isNull", "true");
			}
			else
			{
				if (model instanceof Model)
				{
					Model m = (Model) model;
					try
					{
						// Export failures are printed and skipped, so the screenshot is still
						// produced for this component.
						controlElement.addContent(m.exportToXML().getRootElement().detach());
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else if (model instanceof Vector)
				{
					Vector<?> vector = (Vector<?>) model;
					Element modelVectorElement = new Element("modelVector");
					controlElement.addContent(modelVectorElement);
					for (Iterator iterator = vector.iterator(); iterator.hasNext();)
					{
						Object object = iterator.next();
						// Entries that are not Model instances are dropped, leaving an empty
						// "modelVector" if none qualify.
						if (object instanceof Model)
						{
							Model m = (Model) object;
							try
							{
								modelVectorElement.addContent(m.exportToXML().getRootElement().detach());
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}

				}
			}
			frameElement.addContent(controlElement);
		}

		// ISO-8859-1 maps each byte value 0-255 to exactly one character, so the string carries
		// the JPEG bytes unchanged into the string-based encoder.
		String imageString = new String(convertBufferedImageToJpeg(getBufferedImage(component)), "ISO-8859-1");
		Base64Encoder encoder = new Base64Encoder(imageString);

		Element screenShotElement = new Element("data");
		screenShotElement.setAttribute("MimeType", "image/jpeg");
		screenShotElement.setText(encoder.processString());
		frameElement.addContent(screenShotElement);
		return frameElement;
	}

}

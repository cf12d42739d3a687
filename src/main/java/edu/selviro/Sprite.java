package edu.selviro;

import edu.priledor.JFXView;
import edu.pelnemex.Timer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javafx.scene.image.ImageView;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;

public class Sprite extends Image
{

  /**
   * Animation frames parsed from a text file, together with the scale and offset the sprite
   * applies.
   */
  static class ImageList
  {

    protected final javafx.scene.image.Image[] frames;
    protected final double scale;
    protected final int width, height;
    protected final double x, y;

    /**
     * Reads the header: a "_fig_" line, then six lines whose values follow a fixed-length prefix
     * of three or two characters.
     */
    ImageList(BufferedReader reader) throws IOException
    {
      if (!reader.readLine().equals("_fig_"))
        throw new IOException("Wrong Format");

      // Stored as a byte, so the frame count must lie between 0 and 127. A negative count makes
      // the array allocation fail.
      byte animationLength = Byte.valueOf(reader.readLine().substring(3));
      scale = Double.valueOf(reader.readLine().substring(2));
      width = Integer.valueOf(reader.readLine().substring(2));
      height = Integer.valueOf(reader.readLine().substring(2));
      x = Double.valueOf(reader.readLine().substring(2));
      y = Double.valueOf(reader.readLine().substring(2));

      this.frames = new javafx.scene.image.Image[animationLength];
    }

    private void createImages(BufferedReader reader) throws IOException
    {
      // Each frame begins with a "-" line, followed by one line per pixel, column by column (x
      // outer, y inner).
      for (int z = 0; z < frames.length; z++)
      {
        if (!reader.readLine().equals("-"))
          throw new IOException("Wrong Format");

        WritableImage image = new WritableImage(width, height);
        PixelWriter writer = image.getPixelWriter();

        for (int x = 0; x < width; x++)
        {
          for (int y = 0; y < height; y++)
          {
            // Pixel lines hold "key:value". The value "%%;" leaves the pixel unwritten, so it
            // stays transparent.
            String color = reader.readLine().split(":")[1];
            if (!"%%;".equals(color))
            {
              // Drops the first and last character, then splits the channels. Each channel must
              // lie between 0 and 255, or its bits spill into the neighbouring channel.
              String[] rgb = color.substring(1, color.length() - 1).split(",");
              // Always fully opaque. For example, 255,0,0 becomes 0xFFFF0000.
              writer.setArgb(x, y, (255 << 24)
                | (Integer.valueOf(rgb[0]) << 16)
                | (Integer.valueOf(rgb[1]) << 8)
                | Integer.valueOf(rgb[2]));
            }
          }
        }

        frames[z] = image;
      }
    }
  }

  /**
   * Closes the file in every case. Read or format errors surface as an unchecked RuntimeException.
   */
  private static ImageList createImageList(String path)
  {
    try (BufferedReader reader = new BufferedReader(new FileReader(path)))
    {
      ImageList imageList = new ImageList(reader);
      imageList.createImages(reader);
      return imageList;
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Nanoseconds per frame, so 250_000_000 is a quarter second, or four frames per second.
   */
  public static final long DEFAULT_FRAMELENGTH = 250_000_000;

  private ImageList images;

  private final Timer timer = new Timer()
  {
    @Override
    protected void handle(int currentFrame)
    {
      // Depends on images being assigned before the timer first fires.
      imageView.setImage(images.frames[currentFrame]);
    }
  };

  /**
   * Creates a Sprite displaying the first image form the picture compound of
   * images which are all listed below the first one.
   *
   * @param imageList
   * @param frameLengths
   */
  private Sprite(ImageList imageList, long... frameLengths)
  {
    this(new Img(), imageList, frameLengths);
  }

  <I extends ImageView & JFXView> Sprite(I image, ImageList imageList, long[] frameLengths)
  {
    // The timer field is initialized after super returns, so it already exists when set uses it.
    super(image);
    set(imageList, frameLengths);
    timer.start();
  }

  /**
   * Creates a Sprite displaying the first image form the picture compound of
   * images which are all listed below the first one.
   *
   * @param path
   */
  public Sprite(String path)
  {
    this(createImageList(path), DEFAULT_FRAMELENGTH);
  }

  /**
   * Creates a Sprite displaying the first image form the picture compound of
   * images which are all listed below the first one.
   *
   * @param path
   * @param frameLengths
   */
  public Sprite(String path, long... frameLengths)
  {
    this(createImageList(path), frameLengths);
  }

  public long getAnimationLength()
  {
    return timer.getLength();
  }

  /**
   * <p>
   * Loads a new Sprite from the path.
   * <p>
   * Values, e. g. position will be preserved.</p>
   *
   * @param path
   */
  @Override
  public void load(String path)
  {
    // Undoes the previous file's offset before set applies the new one, so the element keeps its
    // own position. This must happen before set replaces images, and after the file is read, so a
    // file that cannot be read leaves the sprite as it was.
    ImageList imageList = createImageList(path);
    shift(-images.x, -images.y);
    set(imageList, DEFAULT_FRAMELENGTH);
  }

  /**
   * <p>
   * Loads a new Sprite from the path.
   * <p>
   * Values, e. g. position will be preserved.</p>
   *
   * @param path
   * @param frameLengths
   */
  public void load(String path, long... frameLengths)
  {
    ImageList imageList = createImageList(path);
    shift(-images.x, -images.y);
    set(imageList, frameLengths);
  }

  void set(ImageList imageList, long... frameLengths)
  {
    // The file's offset is added to the current position, and load subtracts it again.
    shift(imageList.x, imageList.y);
    setScaling(imageList.scale);
    this.imageView.setImage(imageList.frames[0]);
    // Assigned before the timer is reconfigured, because the timer handler indexes this list.
    this.images = imageList;
    timer.setTimeFrames(imageList.frames.length, frameLengths);
  }

  /**
   * Sets the time in nanoseconds when each frame will be replaced with the next
   * one.
   *
   * @param frameLengths how long each frame will played
   */
  public void setTimeFrames(long... frameLengths)
  {
    timer.setTimeFrames(images.frames.length, frameLengths);
  }

  public void startAnimation()
  {
    timer.start();
  }

  public void stopAnimation()
  {
    timer.stop();
  }

}

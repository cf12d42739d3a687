/*
 * Wraps a JavaFX tooltip as a popup control with an optional graphic and aligned text, and
 * attaches it to or detaches it from nodes. The constructor passes one Tip to the popup base and
 * builds the text container from it. The graphic container also gets a property made by
 * window.createNodeProperty from the tooltip's graphic property.
 */
package edu.jalrorex;

import edu.Application;
import edu.Node;
import edu.priledor.IconizedContent;
import edu.priledor.JFXIconizedContent;
import edu.priledor.JFXLayoutedContent;
import edu.calnodor.AlignedText;
import edu.calnodor.JFXAlignedText;

public class Tooltip extends PopupControl<Tooltip.Tip> implements IconizedContent, AlignedText
{
		final Tip tooltip;
		private final IconizedContent.Container iconizedContent;
		private final AlignedText.Container alignedText;

		static class Tip extends javafx.scene.control.Tooltip implements JFXLayoutedContent, JFXIconizedContent, JFXAlignedText
		{
			private Tip(String text)
			{
				super(text);
			}
		}

		public Tooltip(String text)
		{
			this(new Tip(text));
		}

		private Tooltip(Tip tooltip)
		{
			super(tooltip);
			this.tooltip = tooltip;
			iconizedContent = new IconizedContent.Container(tooltip,window.createNodeProperty(this,"graphic",tooltip.graphicProperty()));
			alignedText = new AlignedText.Container(tooltip);
		}

		@Override
		public IconizedContent.Container getIconizedContent()
		{
			return iconizedContent;
		}

		@Override
		public AlignedText.Container getAlignedText()
		{
			return alignedText;
		}

		public void install(Node... nodes)
		{
			Application.runSynchronized(()->{
				for(Node node : nodes) node.setTooltip(this);
			});
		}

		public void uninstall(Node... nodes)
		{
			Application.runSynchronized(()->{
				// Sets each node's tooltip to null whatever it currently holds, not only when it
				// is this tooltip.
				for(Node node : nodes) node.setTooltip(null);
			});
		}
	}

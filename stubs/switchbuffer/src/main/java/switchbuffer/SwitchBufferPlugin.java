// Stand-in for the SwitchBuffer plugin: its action opens a plain dialog that lists, under each
// provider's display name, the items of every registered SwitchBufferDataProvider for a View.
package switchbuffer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.gjt.sp.jedit.EditPlugin;
import org.gjt.sp.jedit.ServiceManager;
import org.gjt.sp.jedit.View;

public class SwitchBufferPlugin extends EditPlugin
{
	public static void showDialog(View view)
	{
		JDialog dialog = new JDialog(view, "SwitchBuffer");
		JList<Object> list = new JList<>(items(view));
		DefaultListCellRenderer renderer = new DefaultListCellRenderer();
		list.setCellRenderer((l, value, index, selected, focus) -> {
			SwitchBufferDataItem item = value instanceof SwitchBufferDataItem i ? i : null;
			if (item != null)
				value = item.getName() + (item.hasAdditionalData() ? " " + item.getAdditionalData() : "")
						+ (item.hasDirectory() ? "  " + item.getDirectory() : "");
			renderer.getListCellRendererComponent(l, value, index, selected, focus);
			renderer.setIcon(item == null ? null : item.getIcon());
			return renderer;
		});
		Runnable switchTo = () -> {
			if (list.getSelectedValue() instanceof SwitchBufferDataItem item)
			{
				item.switchTo();
				dialog.dispose();
			}
		};
		list.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2)
					switchTo.run();
			}
		});
		list.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					switchTo.run();
				else if (e.getKeyCode() == KeyEvent.VK_DELETE
						&& list.getSelectedValue() instanceof SwitchBufferDataItem item
						&& item.isCloseable())
				{
					item.close();
					list.setModel(items(view));
				}
			}
		});
		dialog.add(new JScrollPane(list));
		dialog.pack();
		dialog.setVisible(true);
	}

	private static DefaultListModel<Object> items(View view)
	{
		DefaultListModel<Object> model = new DefaultListModel<>();
		for (String name : ServiceManager.getServiceNames(SwitchBufferDataProvider.class))
		{
			SwitchBufferDataProvider provider = ServiceManager.getService(
					SwitchBufferDataProvider.class, name);
			model.addElement(provider.getDisplayName());
			model.addAll(provider.getSwitchBufferDataItems(view));
		}
		return model;
	}
}

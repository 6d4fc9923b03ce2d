/*
 * Routes each button press to the applet handler whose button is the event source. Buttons are
 * compared by identity, and a source that matches none of the three is ignored.
 */
package negro2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Oyente único de los tres botones: pasa cada pulsación al método del applet según el botón.
 */
class Accion implements ActionListener {
  NegroApplet2 applet;

  Accion(NegroApplet2 applet) {
      this.applet= applet;
  }

  public void actionPerformed(ActionEvent a) {
      Object boton= a.getSource();
      if (boton==applet.btnEmpieza) applet.btnEmpieza_actionPerformed(a);
      else if (boton==applet.btnPausa) applet.btnPausa_actionPerformed(a);
      else if (boton==applet.btnPaso) applet.btnPaso_actionPerformed(a);
  }
}

/*
 * Drives the applet as a host would. A stub supplies WIDTH and HEIGHT, init builds the controls
 * and starts the real Hilo, and the tests press real buttons. Time is read under the Hilo monitor,
 * which the loop holds while stepping.
 */
package negro2;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.net.URL;
import org.junit.Before;
import org.junit.Test;

/**
 * Los trabajos del applet, iniciado como lo inicia su anfitrión: init() con los parámetros WIDTH y
 * HEIGHT, pulsaciones en los botones reales (que pasan por Accion) y el Hilo real en marcha.
 */
public class NegroApplet2Test {
  NegroApplet2 applet;

  @Before
  public void iniciar() {
      applet= new NegroApplet2();
      applet.setStub(new AppletStub() { //la parte del anfitrión
          public boolean isActive() { return true; }
          public URL getDocumentBase() { return null; }
          public URL getCodeBase() { return null; }
          public String getParameter(String nombre) {
              // Only WIDTH and HEIGHT have values; every other name gets null.
              return nombre.equals("WIDTH") ? "515" : nombre.equals("HEIGHT") ? "300" : null;
          }
          public AppletContext getAppletContext() { return null; }
          public void appletResize(int ancho, int alto) { }
      });
      applet.init();
  }

  void pulsar(Button boton) {
      // Sends the event through the button's own dispatch, so its registered listener runs as if
      // the button were clicked.
      boton.dispatchEvent(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  //tiempo de la simulación, leído cuando el hilo no está moviendo la esfera
  double tiempo() {
      synchronized (applet.hilo) { return applet.canvas.t; }
  }

  double esperarPaso(double t0) throws InterruptedException {
      // Polls every 20 ms for at most 100 tries, about 2 s, and returns the time even if it never
      // changed.
      for (int i=0; i<100 && tiempo()==t0; i++) Thread.sleep(20);
      return tiempo();
  }

  @Test
  public void cargaLosControlesConPausaYPasoDesactivados() {
      assertEquals(4, applet.chMaterial.getItemCount());
      assertSame(applet, applet.canvas.getParent());
      assertTrue(applet.btnEmpieza.isEnabled());
      assertFalse(applet.btnPausa.isEnabled());
      assertFalse(applet.btnPaso.isEnabled());
      assertTrue(applet.hilo.isAlive());
  }

  @Test
  public void empiezaLlevaLaEsferaHaciaLaCavidad() throws InterruptedException {
      applet.chMaterial.select("Plomo");
      applet.textEmitancia.setText("0.5");
      applet.textCavidad.setText("1000");
      applet.textEsfera.setText("20");
      pulsar(applet.btnEmpieza);
      assertTrue(applet.btnPausa.isEnabled() && applet.btnPaso.isEnabled());
      assertTrue(esperarPaso(0) > 0);
      assertTrue(applet.canvas.tEs > 293 && applet.canvas.tEs < 1273);
      // The expected k uses the typed emissivity 0.5 and the Stefan–Boltzmann constant 5.6693E-8.
      // The divisor's factors depend on lead and the entered size.
      assertEquals(3*0.5*5.6693E-8/(11350*130*0.1), applet.canvas.k, 1e-20);
  }

  @Test
  public void pausaDetieneElTiempoYContinuaLoReanuda() throws InterruptedException {
      pulsar(applet.btnEmpieza);
      esperarPaso(0);
      pulsar(applet.btnPausa);
      assertEquals("Continua", applet.btnPausa.getLabel());
      double t0= tiempo();
      Thread.sleep(300);
      // Exact equality: a paused thread must not take even one step in 300 ms.
      assertEquals(t0, tiempo(), 0);
      pulsar(applet.btnPausa);
      assertEquals("  Pausa  ", applet.btnPausa.getLabel());
      assertTrue(esperarPaso(t0) > t0);
  }

  @Test
  public void pasoAvanzaUnSoloPaso() throws InterruptedException {
      pulsar(applet.btnEmpieza);
      pulsar(applet.btnPausa);
      double t0= tiempo();
      // A step from pause moves once, and Hilo then returns itself to pause, so the label stays
      // Continua.
      pulsar(applet.btnPaso);
      assertEquals("Continua", applet.btnPausa.getLabel());
      esperarPaso(t0);
      Thread.sleep(300);
      // Even after 300 ms more, time has grown by exactly one 10 s step.
      assertEquals(t0+10, tiempo(), 0);
  }
}

/*
 * Checks two MiCanvas behaviours against exact numbers: the integrated cooling against a
 * closed-form solution, and the plot starting a new cycle once 30 minutes are full.
 */
package negro2;

import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

/**
 * Las reglas de MiCanvas en que descansan los trabajos: la ley de enfriamiento integrada por
 * Runge-Kutta y el paso de un ciclo de 30 minutos al siguiente.
 */
public class MiCanvasTest {

  //tiempo, salvo una constante, para llegar a T: solución exacta de dT/dt = k (Tc^4 - T^4)
  static double tiempoExacto(double k, double tc, double T) {
      return (Math.log(Math.abs((tc+T)/(tc-T))) + 2*Math.atan(T/tc))/(4*k*tc*tc*tc);
  }

  @Test
  public void unaEsferaMasCalienteSeEnfriaSegunLaLey() {
      MiCanvas canvas= new MiCanvas();
      canvas.setNuevo(0, 0.8, 1273, 573);
      for (int i=0; i<30; i++) canvas.mover();
      assertTrue(canvas.tEs < 1273 && canvas.tEs > 573);
      // Per the exact solution, cooling from 1273 to the reached temperature must take 300 s, that
      // is 30 steps of 10 s.
      double t= tiempoExacto(canvas.k, 573, canvas.tEs) - tiempoExacto(canvas.k, 573, 1273);
      assertEquals(300, t, 0.01);
  }

  @Test
  public void alPasarLaTreintenaEmpiezaOtroCiclo() {
      MiCanvas canvas= new MiCanvas();
      canvas.setSize(515, 230);
      Graphics g= new BufferedImage(515, 230, BufferedImage.TYPE_INT_RGB).getGraphics();
      canvas.paint(g);
      canvas.setNuevo(0, 0.8, 298, 1473);
      for (int i=0; i<180; i++) { canvas.mover(); canvas.dibujaEjes(g); }
      assertEquals(0, canvas.nCiclos);
      // 180 steps of 10 s fill exactly 1800 s, one whole cycle. The curve holds its start point
      // plus one point per step.
      assertEquals(181, canvas.curva.npoints);
      canvas.mover(); canvas.dibujaEjes(g);
      assertEquals(1, canvas.nCiclos);
      // The 181st step passes 1800 s, so a new cycle is counted. tMax becomes 1810, the time
      // reached, and the curve restarts at the axis origin.
      assertEquals(1810, canvas.tMax, 0);
      assertEquals(1, canvas.curva.npoints);
      assertEquals(canvas.orgX, canvas.curva.xpoints[0]);
      canvas.dibujaEjes(g); //un repintado antes del paso siguiente no cuenta otro ciclo
      assertEquals(1, canvas.nCiclos);
      canvas.mover();
      // The next point lies 10 s past the origin, so x is measured from the start of the cycle.
      assertEquals(canvas.orgX+(int) (10*canvas.escalaX), canvas.xp);
  }
}

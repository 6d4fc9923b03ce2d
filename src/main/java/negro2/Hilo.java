/*
 * Runs the simulation loop on its own thread and holds this monitor while it steps the canvas, so
 * a caller that synchronizes on the thread never sees a step half done. putMsg changes the mode
 * and wakes the loop.
 */
package negro2;

/**
 * Hilo que mueve la simulación según el último mensaje del applet: M_EMPIEZA mueve la esfera paso
 * a paso, M_PAUSA la detiene y M_PASO da un solo paso y espera.
 */
class Hilo extends Thread {
  NegroApplet2 applet;
  int msg=-1; //último mensaje recibido; -1 hasta el primero
  final long retardo=50; //milisegundos entre pasos

  Hilo(NegroApplet2 applet) {
      this.applet= applet;
  }

  synchronized void putMsg(int msg) {
      this.msg= msg;
      notify(); //despierta al hilo si está esperando
  }

  public synchronized void run() {
      try {
          while (true) {
              if (msg==NegroApplet2.M_EMPIEZA) {
                  applet.canvas.mover();
                  wait(retardo); //un mensaje nuevo corta la espera
              }
              else if (msg==NegroApplet2.M_PASO) {
                  applet.canvas.mover();
                  // Falls back to pause, so the next pass waits for a new message.
                  msg=NegroApplet2.M_PAUSA;
              }
              else wait();
          }
      }
      catch (InterruptedException e) {
      }
  }
}

package negro2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Canvas that integrates the sphere's temperature over time and plots it, redrawing through an
 * off-screen buffer.
 */
public class MiCanvas extends Canvas
{
  int wAncho, wAlto;  //anchura ,  altura de la ventana
  int cAlto, cAncho;  //altura y anchura del carácter
  int orgX,orgY;  //posición relativa del punto 0 de las ecalas
  int orgXBola, orgYBola;  //origen para la bolita
  double escalaX; //escla de tiempo (pixels/segundo)
  double escalaY; //escla de temperatura (pixels/°C)   
  double escalaInten ;
  
  /**
   * Indexed by the material number, in the same order as the applet's materiales list.
   */
  final double d[] = {7880,2700,11350,975}; //densidades: Fe, Al, Pb, Na
  final double ce[]= {450,880,130,1300}; //capacidades caloríficas: Fe, Al, Pb, Na 
  
  double k; //constante para la ecuacion diferencial
  double tEsfera; //temperatura inicial de la esfera
  double tCavidad; //temperatura de la cavidad
  double e; //emitancia (o absortancia)
  double tEs; //temperatura de la esfera en un instante t
  double t=0,dt=10; //tiempo  y su incremento , ambos en segundos
  Polygon curva; //poligono donde se almacenan los puntos de la grafica
  int xp, yp; //coordenadas en pixels de la bolita
  int nCiclos=0; //número de ciclos
  double tMax=0; //tiempo en que se acabó el ciclo
  
  Image imag;  //imagen utilizada en el doble buffer
  Graphics gBuffer; //objeto Graphics utilizado en el doble buffer
  Dimension dim; //objeto Dimension
  
  public MiCanvas ()
    {
      setBackground (Color.white);
    }
  /*
  Fija las dimensiones de la ventana y del carácter y el punto origen.
  */
  void origenEscalas( Graphics g)
    {
      wAncho= getSize().width;
      wAlto=getSize().height; 
      cAlto=g.getFontMetrics().getHeight();
      cAncho=g.getFontMetrics().stringWidth("0");
      orgX=18*cAncho; 
      orgY=wAlto-2*cAlto; 
      orgXBola=3*wAlto/4;orgYBola=wAlto/4;
    }
  
  void setNuevo(int material, double tE, double tEsfera, double tCavidad) {
      this.tEsfera= tEsfera;
	  this.tCavidad= tCavidad;
      this.e= tE;
      
      // 5.6693E-8 is the Stefan-Boltzmann constant, and k times (Tc^4-T^4) gives the sphere's rate
      // of temperature change. Example: iron with e=0.8 gives 1.36e-7/(7880*450*0.1), about
      // 3.84e-13.
      k=  3*tE* 5.6693E-8/(d[material]* ce[material] * 0.1); 
      tEs=tEsfera;//temperatura de la esfera inicial  
      t=0;  //segundos 
      curva= new Polygon();
      // Uses orgX, orgY and the scales left by the last paint; they stay zero until the canvas has
      // been painted once.
      xp= orgX+ (int) (t*escalaX);
      yp= orgY-(int) ((tEs-273)*escalaY);
      curva.addPoint(xp,yp); 
     
      nCiclos=0;
      tMax=0;
      repaint();
  }

  void dibujaEjes(Graphics g) {
      int xr,yr,xl;
      final int minutos=30; //minutos que dura cada ciclo
      escalaX =  (double) (wAncho-orgX-2*cAncho)/(minutos*60);
      escalaY =  (double) (orgY-cAlto)/1500;	//1500 = temperatura máxima
      // Scaled so the black-body term at 1773 K (1500 ºC, the top of the temperature axis) fills
      // the bar height.
      escalaInten= (orgY-2*cAlto-cAncho)/Negro(1773.0); //para el cuadro de densidad de energia radiante
      //EjeX
      g.setColor(Color.black); 
      g.drawLine(orgX,orgY,wAncho,orgY);
      g.drawLine(orgX,0 ,orgX,orgY);	//EjeY
      for(int i=nCiclos*minutos;i<=(nCiclos+1)*minutos;i++) //tiempo en minutos
        {
          // Labels count minutes from nCiclos*30, but positions are measured from the start of the
          // current cycle.
          xr= orgX+ (int) ((i-nCiclos*minutos)*60*escalaX);
          g.drawLine(xr,orgY+cAncho/2,xr,orgY-cAncho/2);
          if(i%5==0)
              {
                String s= String.valueOf(i); //cada 5 minutos 
                xl= xr- g.getFontMetrics().stringWidth(s)/2;
                g.drawString(s, xl, orgY+cAlto);
              }
        }
      int xMax=orgX+(int)((minutos*60)*escalaX); //tamaño del eje X
      // Once the ball passes the 30-minute mark a new cycle starts. tMax moves the x origin to the
      // current time, and the curve and the ball restart at the left edge at the current height, so
      // a repaint before the next step does not count another cycle.
      if (xp>xMax) //acaba un ciclo e incia otro
         { 
           nCiclos++;  tMax=t;  xp=orgX;
           curva= new Polygon();
           curva.addPoint(orgX,yp);
         }
      // dibuja graduación en el eje de temperaturas
      for(int i=0;i<1500;i+=250) { 
        yr=orgY-(int) (i*escalaY);
        g.drawLine(orgX-cAncho/2, yr, orgX+cAncho/2,yr); 
        g.drawString(String.valueOf(i),orgX-5*cAncho, yr+cAlto/2);
      }
      g.drawString("T (ºC)",orgX+cAncho,cAlto);
      g.drawString("t (min)",wAncho-4*cAncho,orgY-cAncho);
    }
  
  /*
  dibuja las temperaturas y las intensidades de la esfera y de la cavidad,
  y la curva de temperatura de la esfera.
  */
  void grafica(Graphics g)   {
     int yc,ye,ioic,ioie; //posiciones reales en y
     yc=orgY-(int) ((tCavidad-273)*escalaY);
     ye= orgY- (int)((tEsfera-273)*escalaY);
     ioic= orgY- (int) (e*Negro(tCavidad)*escalaInten);//intensidad de la cavidad
     ioie= orgY- (int) (e*Negro(tEs)*escalaInten);//intensidad de la esfera
     //esfera caliente grafica T
     g.setColor(Color.red);
     g.drawLine(orgX,ye,wAncho,ye); //temperatura de la esfera
     g.fillRect(8*cAncho,ioie,4*cAncho,orgY-ioie);
     //cuadro densidades(esfera caliente)
     //cavidad grafica T
     g.setColor(Color.blue); 
     g.drawLine(orgX, yc, wAncho, yc);	//temperatura de la cavidad
     g.fillRect(cAncho,ioic,4*cAncho,orgY-ioic);
     //cuadro densidad (cavidad)
     g.setColor(Color.black);
     g.drawString("Intensidades",cAncho,wAlto-cAncho);
     // Get the current font. 
     Font oldFont = this.getFont();
     // Set a new font and display it.
     Font fuente = new Font("Times", Font.BOLD, 12);
     g.setFont(fuente);
     int alto = g.getFontMetrics().getHeight(); //altura de la fuente actual
     // Dividing t by 6, rounding, then dividing by 10 gives minutes to one decimal: t=125 s shows
     // 2.1.
     String s="tiempo (min): "+String.valueOf((double)Math.round(t/6)/10);
     g.drawString(s,0,alto);
     s="T (ºC): "+String.valueOf((double)Math.round((tEs-273)*10)/10);
     g.drawString(s,0,2*alto);
     //Reset to old font
     g.setFont(oldFont);

     // dibujar curva
      int xp0,yp0,xp1,yp1; //valores iniciales,finales y auxiliares
      //Obtener los valores del primer punto almacenado en el objeto curva
      xp0=curva.xpoints[0]; yp0=curva.ypoints[0]; 
      // The curve always holds its starting point from setNuevo or the cycle reset.
      for (int i=1;i<curva.npoints;i++) { //se dibuja desde el segundo punto
        xp1=curva.xpoints[i]; yp1=curva.ypoints[i]; 
        g.drawLine (xp0,yp0,xp1,yp1); //segmento inicial-final
        xp0=xp1; yp0=yp1; 
      }
     //bolita objeto con temperatura
      g.fillOval(xp -2,yp -2,4,4);
  }
  
  /* crea un nuevo punto y mueve la esfera
   actualiza la grafica con el nuevo punto 
   */
  void mover()   {
      // Integrate first so the stored point uses the new t and tEs.
      ecuacionDiferencial();
      //almacenar en el polígono
      xp= orgX+(int) ((t-tMax)*escalaX);
      yp= orgY-(int) ((tEs-273)*escalaY);
      curva.addPoint(xp,yp);
      repaint();
  }
  
  void ecuacionDiferencial()  {
      double k1,k2,k3,k4;
      //método de Runge-Kutta
      k1=dt*f(tEs); 
      k2=dt*f(tEs+k1/2); 
      k3=dt*f(tEs+k2/2); 
      k4=dt*f(tEs+k3); 
      tEs+=(k1+2*k2+2*k3+k4)/6;
      t+=dt;
  }
  
  //segundo miembro de la ecuación diferencial
  double f(double T) {
    // Positive while the cavity is hotter, so the sphere moves toward tCavidad from either side.
    return k*(Negro(tCavidad)-Negro(T)) ; //para Runge-Kutta
  }
  
  //cuarta potencia de la temperatura
  double Negro(double T)  {
    double P=1.0;
    // T must be in kelvin; callers add 273 before storing temperatures.
    for(int i=0;i<4;i++) P*=T; //P=T^4 
    return P; 
  }

  /**
   * Only paint refreshes the sizes and origin. update reuses them and adds the curve.
   */
  public void paint (Graphics g)
  {
    origenEscalas(g);
    dibujaEjes(g);   
  }
  
  /** Update Graphics with Double Buffering
   */
  public void update (Graphics g)
  {
    Dimension d = getSize();
    // The buffer is built on first use or after a resize. gBuffer is tested first, so dim is never
    // read while null.
    if ((gBuffer == null) ||
        (d.width != dim.width) || (d.height != dim.height))
    {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    
    // update replaces the default clear, so the buffer is wiped here.
    gBuffer.setColor (getBackground());
    gBuffer.fillRect (0, 0, d.width, d.height);
    
    dibujaEjes(gBuffer);  
    grafica(gBuffer);
    g.drawImage (imag, 0, 0, null);
  }
}

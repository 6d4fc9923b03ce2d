/*
 * Builds the applet's control panel around a MiCanvas plot of a sphere's temperature moving toward
 * that of a cavity, and turns button presses into messages for a Hilo thread. Empieza reads the
 * material, emitance and both temperatures, converts the temperatures to kelvin, resets the canvas
 * with setNuevo and posts M_EMPIEZA. Pausa and Paso post the other message codes. The bPausa flag
 * tracks which action the Pausa button performs next, and the button's label follows it. Setup in
 * jbInit creates the canvas and the thread, which the handlers use.
 */
package negro2;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class NegroApplet2 extends Applet {
    Panel Panel1 = new Panel();
    Panel Panel2 = new Panel();
    Panel Panel3 = new Panel();
    Panel Panel4 = new Panel();
    Panel Panel5 = new Panel();
    Panel Panel6 = new Panel();
    Label label1 = new Label();
    Choice chMaterial = new Choice();
    Label label2 = new Label();
    TextField textEmitancia = new TextField();
    Panel Panel7 = new Panel();
    Panel Panel8 = new Panel();
    Label label3 = new Label();
    TextField textCavidad = new TextField();
    Label label4 = new Label();
    TextField textEsfera = new TextField();
    Button btnEmpieza = new  Button();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    FlowLayout flowLayout4 = new FlowLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout5 = new FlowLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    MiCanvas canvas;
    Hilo hilo;
    /**
     * True while the Pausa button sends M_PAUSA and shows "Pausa"; false once it shows "Continua"
     * and its next press will send M_EMPIEZA instead.
     */
    boolean bPausa=true;
    
    /**
     * The order must match the density and heat-capacity arrays in MiCanvas (Fe, Al, Pb, Na),
     * because the selected index is passed straight through as the material.
     */
    String materiales[]= {"Hierro", "Aluminio" , "Plomo", "Sodio"};
    Button btnPausa = new Button();
    Button btnPaso = new Button();
    //Construct the applet
    public NegroApplet2() {
    }
    //Initialize the applet
    public void init() {
        // Any exception from jbInit is only printed, and the setup after the failing line is
        // skipped. A missing or non-integer WIDTH or HEIGHT parameter throws NumberFormatException
        // this way.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    private void jbInit() throws Exception  {
        //tamaño del applet
        int ancho,alto;
        ancho= Integer.parseInt(this.getParameter("WIDTH")); //leer parámetros
        alto=Integer.parseInt(this.getParameter("HEIGHT"));
        this.setSize(new Dimension(ancho,alto));
        canvas = new MiCanvas();
        hilo= new Hilo(this); //crea hilo
        for (int i=0;i<materiales.length;i++) chMaterial.addItem(materiales[i]);
        //establecer características de los paneles anidados
        Panel1.setLayout(borderLayout3);
        Panel4.setLayout(flowLayout5);
        Panel3.setLayout(borderLayout2);
        Panel2.setLayout(borderLayout1);
        Panel6.setLayout(flowLayout2);
        Panel5.setLayout(flowLayout1);
        //tamaño del applet
        this.setSize(new Dimension(515, 300));
        Panel1.setBackground(Color.lightGray);
        Panel4.setBackground(Color.gray);
        //contenido de los labels
        label1.setText("Material");
        label2.setText("Emitancia (0-1)");
        textEmitancia.setText("0.8");
        textEmitancia.setColumns(4);
        Panel8.setLayout(flowLayout4);
        Panel7.setLayout(flowLayout3);
        label3.setText("Temperatura cavidad (0-1500) ºC");
        textCavidad.setText("1200");
        textCavidad.setColumns(5);
        label4.setText("Temperatura de la esfera (0-1500) ºC");
        textEsfera.setText("25");
        textEsfera.setColumns(5);
        btnEmpieza.setLabel("Empieza");
        btnPausa.setLabel("  Pausa  ");
        // The same listener object is registered on all three buttons.
        Accion oyente= new Accion(this);
        btnEmpieza.addActionListener(oyente); 
        btnPaso.addActionListener(oyente); 
        btnPausa.addActionListener(oyente); 
        btnPaso.setLabel("Paso");
        flowLayout1.setAlignment(FlowLayout.RIGHT); flowLayout1.setVgap(1);
        flowLayout2.setAlignment(FlowLayout.RIGHT); flowLayout2.setVgap(1);
        flowLayout3.setAlignment(FlowLayout.RIGHT); flowLayout3.setVgap(1);
        flowLayout4.setAlignment(FlowLayout.RIGHT); flowLayout4.setVgap(1);
        //iniciar y añadir paneles
        this.setLayout(borderLayout4);
        this.add(canvas, BorderLayout.CENTER);
        this.add(Panel1, BorderLayout.SOUTH);
        Panel1.add(Panel2, BorderLayout.WEST);
        Panel2.add(Panel5, BorderLayout.CENTER);
        Panel5.add(label1, null);
        Panel5.add(chMaterial, null);
        Panel2.add(Panel6, BorderLayout.SOUTH);
        Panel6.add(label2, null);
        Panel6.add(textEmitancia, null);
        Panel1.add(Panel3, BorderLayout.CENTER);
        Panel3.add(Panel7, BorderLayout.CENTER);
        Panel7.add(label3, null);
        Panel7.add(textCavidad, null);
        Panel3.add(Panel8, BorderLayout.SOUTH);
        Panel8.add(label4, null);
        Panel8.add(textEsfera, null);
        Panel1.add(Panel4, BorderLayout.EAST);
        Panel4.add(btnEmpieza, null);
        Panel4.add(btnPausa, null);
        Panel4.add(btnPaso, null);
        // Pausa and Paso stay disabled until Empieza has given the canvas a starting state through
        // setNuevo.
        btnPausa.setEnabled(false); 
        btnPaso.setEnabled(false);  
        // The thread is started only after the canvas and all panels are in place.
        hilo.start();
  }
  //se ejecuta cada vez que se pulsa el botón 
   void btnEmpieza_actionPerformed(ActionEvent a) {
        // The buttons are enabled and the flag is reset before parsing. A non-numeric field
        // therefore throws NumberFormatException after these lines but before setNuevo and putMsg
        // run.
        btnPausa.setEnabled(true); 
        btnPaso.setEnabled(true);
        btnPausa.setLabel("  Pausa  "); 
        bPausa=true;
        //recoger parámetros
        double tE= Double.valueOf(textEmitancia.getText()).doubleValue();
        // Celsius input is shifted to kelvin for the fourth-power law in MiCanvas. For example, 25
        // becomes 298, and MiCanvas subtracts 273 again when it plots.
        double tEsfera= Double.valueOf(textEsfera.getText()).doubleValue() +273;
        double tCavidad= Double.valueOf(textCavidad.getText()).doubleValue() +273;
          int material= chMaterial.getSelectedIndex();
        canvas.setNuevo(material,tE, tEsfera, tCavidad);
        hilo.putMsg(M_EMPIEZA);
  }
  
  /**
   * Message codes passed to the thread through putMsg.
   */
  final static int M_EMPIEZA=2;
  final static int M_PAUSA=0;
  final static int M_PASO=1;
  
  
  void btnPaso_actionPerformed(ActionEvent a) {
        hilo.putMsg(M_PASO);
        // After a single step the Pausa button offers to continue, so its next press sends
        // M_EMPIEZA.
        btnPausa.setLabel("Continua"); 
        bPausa=false; 
  }
  
  void btnPausa_actionPerformed(ActionEvent a) {
	// Toggles between pausing and resuming. Resuming reuses M_EMPIEZA without calling setNuevo, so
	// the curve continues from its current state instead of restarting.
	if (bPausa) { 
	   hilo.putMsg(M_PAUSA);
	   btnPausa.setLabel("Continua"); 
	   bPausa=false; 
	}
	else {
        btnPausa.setLabel("  Pausa  ");
        hilo.putMsg(M_EMPIEZA);
		bPausa=true;
	}
  }
  
  //Obtener información del Applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (España)";
  }
}

/*
 * Works out the sweety's new velocity after a bomb goes off at a given point. setSpeedCalculation
 * stores the result in two fields, which getXSpeed and getYSpeed then return, so the getters
 * reflect only the latest call. A bomb outside a 100-pixel square around the sweety's centre
 * leaves the given speed untouched; a bomb inside it cuts the old speed to a third and adds a push
 * away from the bomb that weakens with distance.
 */
package bomb;

public class BombSpeedCalculation {
    private double sweetySpeedX,sweetySpeedY;
    
    public BombSpeedCalculation(){
        sweetySpeedX=0;
        sweetySpeedY=0;
    }
    
    public double getXSpeed(){
        return sweetySpeedX;
    }
    
    public double getYSpeed(){
        return sweetySpeedY;
    }
    
    public void setSpeedCalculation(int sweetyX,int sweetyY,int sweetyWidth,int sweetyHeight,double xSpeed,double ySpeed,int bombX,int bombY){
        double newXSpeed,newYSpeed,tempX,tempY;
        sweetySpeedX=0;
        sweetySpeedY=0;
        int xMiddle=sweetyX+sweetyWidth/2;
        int yMiddle=sweetyY+sweetyHeight/2;
        
        // only a bomb within 50 pixels of the sweety's centre changes its speed
        if((bombX>=(xMiddle-50) && bombX<=(xMiddle+50))&&(bombY>=(yMiddle-50) && bombY<=(yMiddle+50))){
            newXSpeed=0;
            newYSpeed=0;
            //Calculature newYSpeed;
            if(bombY>sweetyY+sweetyHeight/2){
                tempY=(0.17*(bombY-sweetyY-sweetyHeight));
                if(bombY<(sweetyY+sweetyHeight)){
                    tempY=-(0.17*(bombY-sweetyY-sweetyHeight));
                }
                tempX=0;
                if(bombX<xMiddle){
                    tempX=(0.17*(-bombX+xMiddle));
                }
                else{
                    tempX=(0.17*(bombX-xMiddle));
                }
                newYSpeed=-10+tempY+tempX;
                if(newYSpeed>0){
                    newYSpeed=0;
                }
            }
            else if(bombY<sweetyY+sweetyHeight/2){
                tempY=(0.17*(-bombY+sweetyY));
                if(bombY>sweetyY){
                    tempY=-(0.17*(-bombY+sweetyY));
                }
                tempX=0;
                if(bombX<xMiddle){
                    tempX=(0.17*(-bombX+xMiddle));
                }
                else{
                    tempX=(0.17*(bombX-xMiddle));
                }
                newYSpeed=+10-tempY-tempX;
                if(newYSpeed<0){
                    newYSpeed=0;
                }
            }
            else{
                newYSpeed=0;
            }
            
            // Horizontal push: 4.5 when the bomb is beside the sweety, weakened by 0.08 per pixel
            // of gap and 0.07 per pixel from the nearer top or bottom edge; 4 when it lies within
            // the sweety's width, weakened by 0.25 per pixel from the nearer side edge and 0.08
            // per pixel vertically.
            if(bombX<sweetyX){
                tempX=(0.08*(-bombX+sweetyX));
                tempY=0;
                if(bombY>(sweetyY+sweetyHeight)){
                    tempY=(0.07*(bombY-sweetyY-sweetyHeight));
                }
                else if(bombY<(sweetyY)){
                    tempY=(0.07*(-bombY+sweetyY));
                }
                else if(bombY<yMiddle){
                tempY=(0.07*(bombY-sweetyY));
                }
                else{
                    tempY=(0.07*(-bombY+sweetyY+sweetyHeight));
                }
                newXSpeed=+4.5+-tempY-tempX;
                if(newXSpeed<0){
                    newXSpeed=0;
                }
            }
            else if(bombX>(sweetyX+sweetyWidth)){
                tempX=(0.08*(bombX-sweetyX-sweetyWidth));
                tempY=0;
                if(bombY>(sweetyY+sweetyHeight)){
                    tempY=(0.07*(bombY-sweetyY-sweetyHeight));
                }
                else if(bombY<(sweetyY)){
                    tempY=(0.07*(-bombY+sweetyY));
                }
                else if(bombY<yMiddle){
                tempY=(0.07*(bombY-sweetyY));
                }
                else{
                    tempY=(0.07*(-bombY+sweetyY+sweetyHeight));
                }
                newXSpeed=-4.5+tempY+tempX;
                if(newXSpeed>0){
                    newXSpeed=0;
                }
            }
            else{
                // A bomb exactly on the centre column falls to the else branch and pushes left.
                if(bombX<(xMiddle)){
                    tempX=(0.25*(bombX-sweetyX));
                    tempY=0;
                    if(bombY>(sweetyY+sweetyHeight)){
                        tempY=(0.08*(bombY-sweetyY-sweetyHeight));
                    }
                    else if(bombY<(sweetyY)){
                        tempY=(0.08*(-bombY+sweetyY));
                    }
                    else if(bombY<yMiddle){
                    tempY=(0.08*(bombY-sweetyY));
                    }
                    else{
                        tempY=(0.08*(-bombY+sweetyY+sweetyHeight));
                    }
                    newXSpeed=+4-tempY-tempX;
                    if(newXSpeed<0){
                        newXSpeed=0;
                    }
                }
                else{
                    tempX=(0.25*(-bombX+sweetyX+sweetyWidth));
                    tempY=0;
                    if(bombY>(sweetyY+sweetyHeight)){
                        tempY=(0.08*(bombY-sweetyY-sweetyHeight));
                    }
                    else if(bombY<(sweetyY)){
                        tempY=(0.08*(-bombY+sweetyY));
                    }
                    else if(bombY<yMiddle){
                    tempY=(0.08*(bombY-sweetyY));
                    }
                    else{
                        tempY=(0.08*(-bombY+sweetyY+sweetyHeight));
                    }
                    newXSpeed=-4+tempY+tempX;
                    if(newXSpeed>0){
                        newXSpeed=0;
                    }
                }
            }
            // Example: sweety at 100,100 sized 20×20, old speed 3,0, bomb at 110,130. Vertical:
            // 0.17×10 = 1.7, so −8.3. Horizontal: the bomb is on the centre column, so −4 +
            // 0.25×10 + 0.08×10 = −0.7. Result: 3/3 − 0.7 = 0.3 and 0 − 8.3 = −8.3.
            sweetySpeedX=xSpeed/3+newXSpeed;
            sweetySpeedY=ySpeed/3+newYSpeed;
        }
        else{
            sweetySpeedX=xSpeed;
            sweetySpeedY=ySpeed;
        }
    }
}
